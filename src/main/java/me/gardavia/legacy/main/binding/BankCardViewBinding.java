/*
 * Fills a bank card layout from a BankCardBase document. The constructor binds the views through
 * the view injector and labels the copyable fields; bindDocument then sets fonts, text colors and
 * a background chosen by the card's color code, loads the payment system icon, formats the number,
 * expiry date, PIN, code, bank name, notes and holder name, and finally binds four fixed images.
 * bindDocument returns false as soon as any image fails to load, leaving the views that were
 * already set as they are, and true once all steps succeed.
 */
package me.gardavia.legacy.main.binding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import g.a.a.a.e_2;

import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.core.Country;
import me.gardavia.legacy.main.core.DensityBucket;
import me.gardavia.legacy.main.core.ImageLoader;
import me.gardavia.legacy.main.core.ImageResult;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.constant.BankCardColor;
import me.gardavia.legacy.main.data.internal.BankCardBase;
import me.gardavia.legacy.main.data.internal.YearAndMonthDate;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.format.DateElementReader;
import me.gardavia.legacy.main.image.ImageRequest;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.DateUtils;
import me.gardavia.legacy.main.util.NameFormatter;
import me.gardavia.legacy.main.util.text.FontFace;
import me.gardavia.legacy.main.util.text.TextSetter;
import me.gardavia.legacy.main.view.TextViewWithVariableTextSize;

public class BankCardViewBinding implements DocumentBinding {

    @InjectView(R.id.coloredImage)
    ImageView mPage1TopBackgroundView;
    @InjectView(R.id.reverseSideImage)
    ImageView mPage1BottomBackgroundView;
    @InjectView(R.id.bankName)
    TextView mBankName;
    @InjectView(R.id.chip)
    ImageView mChip;
    @InjectView(R.id.number)
    ClipboardedTextView mNumber;
    @InjectView(R.id.validThruLabel)
    ImageView mValidThruLabel;
    @InjectView(R.id.validThru)
    TextView mValidThru;
    @InjectView(R.id.paymentSystemIcon)
    ImageView mPaymentSystemIcon;
    @InjectView(R.id.firstAndLastName)
    TextViewWithVariableTextSize mFirstAndLastName;
    @InjectView(R.id.pin)
    ClipboardedTextView mPin;
    @InjectView(R.id.code)
    ClipboardedTextView mCode;
    @InjectView(R.id.signLabel)
    TextView mSignLabel;
    @InjectView(R.id.bottomLabel1)
    TextView mBottomLabel1;
    @InjectView(R.id.bottomLabel2)
    TextView mBottomLabel2;
    /**
     * Not injected; found by findViewById and passed to setNotes, so a layout without a notes view
     * leaves it null.
     */
    private TextView mNotes;

    public BankCardViewBinding(View view) {
        // Must run first, since the setClipboardLabel calls below use fields that are null until
        // injected.
        ButterKnife.inject(this, view);
        mNotes = (TextView) view.findViewById(R.id.notes);

        mNumber.setClipboardLabel("RU Bank Card", "Number");
        mFirstAndLastName.setClipboardLabel("RU Bank Card", "Name");
        mPin.setClipboardLabel("RU Bank Card", "Pin");
        mCode.setClipboardLabel("RU Bank Card", "Code");
    }

    /**
     * The document must be a BankCardBase; any other type fails the cast below.
     */
    @Override
    public final boolean bindDocument(Context context, Document document) {
        BankCardBase bankCardData = (BankCardBase) document;

        // Cleared first because the name is only set again when person is non-null, so a rebind
        // without a person shows no stale name.
        TextSetter.setText(mFirstAndLastName, "");

        TextSetter.setTypeface(mNumber, FontFace.OcraExt.get(context));
        TextSetter.setTypeface(mFirstAndLastName, FontFace.OcraExt.get(context));
        TextSetter.setTypeface(mValidThru, FontFace.OcraExt.get(context));

        TextSetter.setTypeface(mSignLabel, FontFace.RobotoRegular.get(context));
        TextSetter.setTypeface(mBottomLabel1, FontFace.RobotoRegular.get(context));
        TextSetter.setTypeface(mBottomLabel2, FontFace.RobotoRegular.get(context));

        // With no color code, text colors and the top background keep whatever they had before.
        if (bankCardData.colorCode != null) {
            BankCardColor color = BankCardColor.getByCodeOrDefault(bankCardData.colorCode);
            boolean isWhite = color == BankCardColor.White;
            // White cards get black text; every other color gets white text.
            int textColor = isWhite ? Color.BLACK : Color.WHITE;
            mBankName.setTextColor(textColor);
            mNumber.setTextColor(textColor);
            mValidThru.setTextColor(textColor);
            mFirstAndLastName.setTextColor(textColor);

            ImageLoader imageLoader = App.getInstance().imageLoader;
            // The color's code is spliced into the asset path, giving one nine-patch background
            // per card color.
            ImageRequest imageRequest = ImageRequest.create(bankCardData.getClass(), "page/bank_card_background_" + color.getCode() + ".9.png");
            // Automatic scaling is turned off; instead the bitmap's density is set to the device's
            // density bucket dpi before the drawable is built.
            imageRequest.autoScale = false;
            ImageResult result = imageLoader.load(imageRequest);
            if (result == null || result.failed)
                return false;

            Bitmap source = result.bitmap;
            source.setDensity(DensityBucket.fromDeviceDensity(context.getResources().getDisplayMetrics().density).getDpi());
            NinePatchDrawable drawable = e_2.a(context, source);
            // A null drawable aborts the whole bind with false after the text colors were already
            // changed.
            if (drawable == null)
                return false;

            mPage1TopBackgroundView.setBackgroundDrawable(drawable);
        }

        if (bankCardData.paymentSystemCode != null) {
            // An unknown code falls back to a default payment system instead of failing.
            BankCardBase.PaymentSystem paymentSystem = BankCardBase.PaymentSystem.valueOfOrDefault(bankCardData.paymentSystemCode);
            ImageRequest iconRequest = paymentSystem.getForPageIconInfo(bankCardData.getClass());
            if (mPaymentSystemIcon != null) {
                ImageResult iconResult = App.getInstance().imageLoader.load(iconRequest);
                if (iconResult == null || iconResult.failed)
                    return false;
                mPaymentSystemIcon.setImageBitmap(iconResult.bitmap);
            }
        }

        // Spaces are removed first so the length test counts digits only.
        String number = EditDocumentUtils.removeSeparators(bankCardData.number, " ");

        // Example: "1234 5678 9012 3456 789" becomes 19 digits, more than 16, so formatLongNumber
        // is used; a 16-digit number goes to formatNumber. TextUtils.isEmpty also treats null as
        // empty, so length is never read on null.
        if (!TextUtils.isEmpty(number) && number.length() > 16) {
            TextSetter.setText(mNumber, DateElementReader.formatLongNumber(9, 2, number, " "));
        } else
            TextSetter.setText(mNumber, DateElementReader.formatNumber(number, " "));

        YearAndMonthDate validThru = bankCardData.validThru;
        // Example: month 3 and year 2027 give formatMonth(3) + "/27", since 2027 % 100 is 27; if
        // the date, its year or its month is null, the field is emptied.
        TextSetter.setText(mValidThru, validThru != null && validThru.year != null && validThru.month != null
                ? DateUtils.formatMonth(validThru.month.intValue()) + "/" + String.valueOf(validThru.year.intValue() % 100)
                : "");
        TextSetter.setText(mPin, bankCardData.pin);
        TextSetter.setText(mCode, bankCardData.cvc);
        TextSetter.setText(mBankName, bankCardData.getBankShortName());
        TextSetter.setNotes(context, mNotes, bankCardData.notes, R.dimen.bank_card_notes_first_line_padding);
        if (bankCardData.person != null) {
            TextSetter.setText(mFirstAndLastName, NameFormatter.format(DateElementReader.getFullName(bankCardData.person), Country.Russia.getLocale()));
        }

        // The four images are bound in this order and the || chain stops at the first failure, so
        // later images are left unbound when false is returned.
        if (!ImageBinder.bindImage(mChip, bankCardData.getClass(), 6)
                || !ImageBinder.bindImage(mValidThruLabel, bankCardData.getClass(), 7)
                || !ImageBinder.bindImage(mPage1TopBackgroundView, bankCardData.getClass(), 4)
                || !ImageBinder.bindImage(mPage1BottomBackgroundView, bankCardData.getClass(), 5))
            return false;
        return true;
    }
}
