/*
 * Displays a Russian foreign passport record on a page layout. The constructor injects the views
 * and tags each text field with a document label and a field kind for the clipboard. The bind
 * method casts the document, blanks the fields that are filled only conditionally, writes the
 * values from the passport and its person, and then loads the photo placeholder and page
 * background through ImageBinder. The result of bind is false as soon as either image fails to
 * bind.
 */
package me.gardavia.legacy.main.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuForeignPassport;
import me.gardavia.legacy.main.format.DateElementReader;
import me.gardavia.legacy.main.types.Country2;
import me.gardavia.legacy.main.types.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.NameFormatter;
import me.gardavia.legacy.main.util.views.TextSetter;
import me.gardavia.legacy.main.view.WebImageLayout;

/**
 * The view fields are package-private so the generated injector in this package can assign them.
 */
public class RuForeignPassportViewBinding implements DocumentBinding {
    @InjectView(R.id.photo)
    WebImageLayout mPhotoView;
    @InjectView(R.id.lastName)
    ClipboardedTextView mLastNameView;
    @InjectView(R.id.lastNameEnglish)
    ClipboardedTextView mLastNameEnglishView;
    @InjectView(R.id.firstAndMiddleName)
    ClipboardedTextView mFirstAndMiddleNameView;
    @InjectView(R.id.firstNameEnglish)
    ClipboardedTextView mFirstNameEnglish;
    @InjectView(R.id.serialAndNumber)
    ClipboardedTextView mSerialAndNumberView;
    @InjectView(R.id.citizenship)
    ClipboardedTextView mCitizenshipView;
    @InjectView(R.id.birthDate)
    ClipboardedTextView mBirthDateView;
    @InjectView(R.id.birthPlace)
    ClipboardedTextView mBirthPlaceView;
    @InjectView(R.id.deliveryDate)
    ClipboardedTextView mDeliveryDateView;
    @InjectView(R.id.expirationDate)
    ClipboardedTextView mExpirationDateView;
    @InjectView(R.id.deliveredBy)
    ClipboardedTextView mDeliveredByView;
    @InjectView(R.id.page1Background)
    ImageView mPage1BackgroundView;

    /**
     * Every annotated id must exist in the view, since injection requires each one and the
     * clipboard calls dereference the fields immediately.
     */
    public RuForeignPassportViewBinding(View view) {
        ButterKnife.inject(this, view);
        mLastNameView.setClipboardInfo("RU Inter Passport", "Name");
        mLastNameEnglishView.setClipboardInfo("RU Inter Passport", "Name");
        mFirstAndMiddleNameView.setClipboardInfo("RU Inter Passport", "Name");
        mFirstNameEnglish.setClipboardInfo("RU Inter Passport", "Name");
        mSerialAndNumberView.setClipboardInfo("RU Inter Passport", "SerialAndNumber");
        mCitizenshipView.setClipboardInfo("RU Inter Passport", "Citizen");
        mBirthDateView.setClipboardInfo("RU Inter Passport", "Date");
        mBirthPlaceView.setClipboardInfo("RU Inter Passport", "Address");
        mDeliveryDateView.setClipboardInfo("RU Inter Passport", "Date");
        mExpirationDateView.setClipboardInfo("RU Inter Passport", "Date");
        mDeliveredByView.setClipboardInfo("RU Inter Passport", "Department");
    }

    /**
     * Expects a RuForeignPassport; passing another Document type throws ClassCastException at the
     * cast.
     */
    @Override
    public final boolean bind(Context context, Document document) {
        RuForeignPassport rfp = (RuForeignPassport) document;
        // Fields written later only under null checks are blanked first so a reused binding drops
        // the previous passport's values; issuer and serial-and-number are left out because they
        // are always written below.
        TextSetter.setText(mLastNameView, "");
        TextSetter.setText(mLastNameEnglishView, "");
        TextSetter.setText(mFirstAndMiddleNameView, "");
        TextSetter.setText(mFirstNameEnglish, "");
        TextSetter.setText(mCitizenshipView, "");
        TextSetter.setText(mBirthPlaceView, "");
        TextSetter.setText(mBirthDateView, "");
        TextSetter.setText(mDeliveryDateView, "");
        TextSetter.setText(mExpirationDateView, "");

        // The photo is set from the person even when it is null, before the null check that guards
        // the name fields.
        TextSetter.setPersonPhoto(mPhotoView, rfp.person);

        TextSetter.setText(mDeliveredByView, NameFormatter.format(rfp.deliveredBy, Country2.Russia.getLocale()));

        // The whole number string goes to DateElementReader with the arguments 2 and 2 and a
        // string of three spaces, and the result fills the serial-and-number field.
        TextSetter.setText(mSerialAndNumberView, DateElementReader.formatSerialAndNumber(2, 2, rfp.number, "   "));

        if (rfp.person != null) {
            TextSetter.setText(mLastNameView, NameFormatter.format(rfp.person.lastName,
                    Country2.Russia.getLocale()));
            TextSetter.setText(mLastNameEnglishView, NameFormatter.format(rfp.person.lastNameEn,
                    Country2.Russia.getLocale()));
            // First and middle name are joined by DateElementReader into one value before locale
            // formatting, so this layout has no separate middle-name field.
            TextSetter.setText(mFirstAndMiddleNameView,
                    NameFormatter.format(DateElementReader.firstAndMiddleName(rfp.person),
                            Country2.Russia.getLocale()));
            TextSetter.setText(mFirstNameEnglish, NameFormatter.format(rfp.person.firstNameEn,
                    Country2.Russia.getLocale()));

            // Citizenship is set from the whole person with the flag true and the Russia locale,
            // and it is only reached when a person exists.
            TextSetter.setCitizenship(mCitizenshipView, rfp.person, true, Country2.Russia.getLocale());
            TextSetter.setText(mBirthPlaceView, NameFormatter.format(rfp.person.birthPlace,
                    Country2.Russia.getLocale()));

            // A person without a birth date keeps the empty text set at the top of bind.
            if (rfp.person.birthDate != null) {
                TextSetter.setText(mBirthDateView, rfp.person.birthDate.toString());
            }
        }

        if (rfp.dates != null) {
            if (rfp.dates.delivery != null) {
                TextSetter.setText(mDeliveryDateView, rfp.dates.delivery.toString());
            }
            if (rfp.dates.expiration != null) {
                TextSetter.setText(mExpirationDateView, rfp.dates.expiration.toString());
            }
        }

        // A failed placeholder returns at once, so the page background below is then never bound.
        if (!ImageBinder.bindImage(mPhotoView, rfp.getClass(), PageType.PhotoPlaceholder)) {
            return false;
        }
        if (!ImageBinder.bindImage(mPage1BackgroundView, rfp.getClass(), PageType.Page1)) {
            return false;
        }

        // True means both images were bound; the text is filled whatever the result, because it is
        // written before the images.
        return true;
    }
}
