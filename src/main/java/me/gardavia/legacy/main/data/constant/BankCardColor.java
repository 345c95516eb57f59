/*
 * Lists the colours a bank card can take, each with a stored code, an ARGB value and a string
 * resource for its name. Drawables are looked up by building a resource name from the code, and a
 * stored code is turned back into a colour through a lookup table built on the first call.
 */
package me.gardavia.legacy.main.data.constant;

import android.content.Context;
import android.util.SparseArray;

import me.gardavia.R;

/**
 * Codes do not follow declaration order, so a colour must be stored and restored by its code,
 * never by its ordinal.
 */
public enum BankCardColor {

    Turquoise(1, 0xFF03ACB7, R.string.card_color_turquoise),
    DarkBlue(2, 0xFF1D5F92, R.string.card_color_dark_blue),
    Blue(3, 0xFF4646BE, R.string.card_color_blue),
    Purple(4, 0xFF823EC2, R.string.card_color_purple),
    Lilac(5, 0xFFC6376A, R.string.card_color_lilac),
    Red(6, 0xFFCB4836, R.string.card_color_red),
    DarkRed(14, 0xFF661C14, R.string.card_color_dark_red),
    DarkBrown(16, 0xFF4A2E20, R.string.card_color_dark_brown),
    LightBrown(15, 0xFFA36F4A, R.string.card_color_light_brown),
    Orange(7, 0xFFE19D19, R.string.card_color_orange),
    Yellow(8, 0xFFE1CA04, R.string.card_color_yellow),
    Green(9, 0xFF71A500, R.string.card_color_green),
    /**
     * DarkGreen has code 0 and is also the fallback for any unknown code.
     */
    DarkGreen(0, 0xFF36921D, R.string.card_color_dark_green),
    Emerald(17, 0xFF397D69, R.string.card_color_emerald),
    White(13, 0xFFFFFFFF, R.string.card_color_white),
    LightGray(10, 0xFFA9A9A9, R.string.card_color_light_gray),
    DarkGray(11, 0xFF414141, R.string.card_color_dark_gray),
    Black(12, 0xFF181818, R.string.card_color_black);

    private int mCode;
    private int mColor;
    private int mNameResourceId;

    private BankCardColor(int code, int color, int nameResourceId) {
        mCode = code;
        mColor = color;
        mNameResourceId = nameResourceId;
    }

    public final int getCode() {
        return mCode;
    }

    public final int getColor() {
        return mColor;
    }

    /**
     * For Blue (code 3) this looks up the drawable "bank_card_background_3"; getIdentifier returns
     * 0 when no such drawable exists.
     */
    public final int getFullSizeDrawableResId(Context context) {
        String drawableResName = "bank_card_background_" + String.valueOf(mCode);
        return context.getResources().getIdentifier(drawableResName, "drawable", context.getPackageName());
    }

    public final int getIconDrawableResId(Context context) {
        String drawableResName = "bank_card_icon_background_" + String.valueOf(mCode);
        return context.getResources().getIdentifier(drawableResName, "drawable", context.getPackageName());
    }

    public final String getColorName(Context context) {
        return context.getString(mNameResourceId);
    }

    private static SparseArray<BankCardColor> mCodeToCardColorMap;

    /**
     * Each colour is put into the table under its code, so two colours with the same code would
     * leave only the later one.
     */
    private static void setUpCodeToCardColotMap() {
        BankCardColor[] values = values();

        mCodeToCardColorMap = new SparseArray<>(values.length);

        for (BankCardColor cardColor : values) {
            mCodeToCardColorMap.put(cardColor.getCode(), cardColor);
        }
    }

    /**
     * The table is filled on the first call and then reused; a code with no colour, such as 99,
     * gives DarkGreen instead of null.
     */
    public static BankCardColor getByCodeOrDefault(int code) {
        if (mCodeToCardColorMap == null) {
            setUpCodeToCardColotMap();
        }

        BankCardColor result = mCodeToCardColorMap.get(code);
        if (null == result) {
            result = DarkGreen;
        }
        return result;
    }
}
