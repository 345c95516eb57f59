/*
 * Offers a colour picker whose entries are the BankCardColor constants in declaration order, so a
 * list index and an enum ordinal are the same number. The methods convert between a stored colour
 * code, that index and the colour's display name.
 */
package me.gardavia.legacy.main.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import me.gardavia.R;
import me.gardavia.legacy.main.data.constant.BankCardColor;

public class EditBankCardColorElement extends EditColorElement {

    private List<ColorItem> items = new ArrayList<>();

    public EditBankCardColorElement(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Items are added in values() order; setColorCode and both getters rely on position i
        // holding the constant with ordinal i.
        for (BankCardColor color : BankCardColor.values()) {
            items.add(new ColorItem(color.getColorName(context), color.getColor()));
        }
        setItems(items);
        setPickerTitle(getResources().getString(R.string.dialog_bank_card_color_title));
    }

    public void setColorCode(Integer colorCode) {
        BankCardColor color = colorCode != null ? BankCardColor.getByCodeOrDefault(colorCode) : null;
        if (color != null) {
            setSelectedIndex(color.ordinal());
        } else {
            // A null code clears the selection: index -1 empties the label and hides the swatch.
            setSelectedIndex(-1);
        }
    }

    public String getColorName() {
        final int index = getSelectedIndex();
        BankCardColor[] values = BankCardColor.values();
        if (0 <= index && index < values.length) {
            return values[index].getColorName(getContext());
        }
        return null;
    }

    public Integer getColorCode() {
        final int index = getSelectedIndex();
        BankCardColor[] values = BankCardColor.values();
        if (0 <= index && index < values.length) {
            return values[index].getCode();
        }
        // With no valid selection the code is 0, whereas getColorName returns null in the same
        // case.
        return 0;
    }
}
