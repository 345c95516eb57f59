/*
 * Fills the new-style medical policy card layout from a document. The constructor binds the views
 * and gives each copyable text a clipboard label, then bindDocument writes the document's values
 * into them and loads the photo and two page images. bindDocument first blanks the fields that
 * depend on optional parts of the document and then overwrites only those whose source is present,
 * so rebinding the same views to another document leaves no stale text. Its result comes from
 * ImageBinder.
 */
package me.gardavia.legacy.main.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyNewCard;
import me.gardavia.legacy.main.formatting.DateElementReader;
import me.gardavia.legacy.main.pages.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.DateUtils;
import me.gardavia.legacy.main.util.views.TextSetter;
import me.gardavia.legacy.main.view.WebImageLayout;

public class RuMedicalInsurancePolicyNewCardViewBinding implements DocumentBinding {

    @InjectView(R.id.page1Background)
    ImageView mPage1Background;

    @InjectView(R.id.number)
    ClipboardedTextView mNumber;

    @InjectView(R.id.pin)
    ClipboardedTextView mPin;

    @InjectView(R.id.puk)
    ClipboardedTextView mPuk;

    @InjectView(R.id.page2Background)
    ImageView mPage2Background;

    @InjectView(R.id.phone)
    ClipboardedTextView mPhone;

    @InjectView(R.id.photo)
    WebImageLayout mPhoto;

    @InjectView(R.id.lastName)
    ClipboardedTextView mLastName;

    @InjectView(R.id.firstName)
    ClipboardedTextView mFirstName;

    @InjectView(R.id.middleName)
    ClipboardedTextView mMiddleName;

    @InjectView(R.id.expirationDate)
    ClipboardedTextView mExpirationDate;

    @InjectView(R.id.birthDate)
    ClipboardedTextView mBirthDate;

    @InjectView(R.id.letterHeadNumber)
    ClipboardedTextView mLetterHeadNumber;

    /**
     * View lookup must come first, because every setClipboardInfo call below uses a field that is
     * null until ButterKnife.inject fills it; the phone and photo views get no clipboard label.
     */
    public RuMedicalInsurancePolicyNewCardViewBinding(View view) {
        ButterKnife.inject(this, view);
        mNumber.setClipboardInfo("RU Medical Insurance Policy Card", "Number");
        mPin.setClipboardInfo("RU Medical Insurance Policy Card", "Pin");
        mPuk.setClipboardInfo("RU Medical Insurance Policy Card", "Pin");
        mLastName.setClipboardInfo("RU Medical Insurance Policy Card", "Name");
        mFirstName.setClipboardInfo("RU Medical Insurance Policy Card", "Name");
        mMiddleName.setClipboardInfo("RU Medical Insurance Policy Card", "Name");
        mBirthDate.setClipboardInfo("RU Medical Insurance Policy Card", "Date");
        mExpirationDate.setClipboardInfo("RU Medical Insurance Policy Card", "Date");
        mLetterHeadNumber.setClipboardInfo("RU Medical Insurance Policy Card", "Number");
    }

    @Override
    public final boolean bindDocument(Context context, Document document) {
        // The cast throws ClassCastException if the caller passes any other document type, so this
        // binding must only be paired with this card's documents.
        RuMedicalInsurancePolicyNewCard medicalCardDocument = (RuMedicalInsurancePolicyNewCard) document;
        // These six views are reset because each is filled below only under a null check; number,
        // pin, puk and letterhead number are always overwritten and need no reset.
        TextSetter.set(mExpirationDate, "");
        TextSetter.set(mFirstName, "");
        TextSetter.set(mLastName, "");
        TextSetter.set(mMiddleName, "");
        TextSetter.set(mBirthDate, "");
        TextSetter.set(mPhone, "");

        TextSetter.setPhoto(mPhoto, medicalCardDocument.person);
        // The number goes through formatNumber with a space as separator, and the letterhead
        // number below goes through groupDigits with the arguments 2 and 3 and a space, so both
        // are reformatted for display while the document keeps the raw values.
        TextSetter.set(mNumber, DateElementReader.formatNumber(medicalCardDocument.number, " "));
        TextSetter.set(mPin, medicalCardDocument.pin);
        TextSetter.set(mPuk, medicalCardDocument.puk);
        TextSetter.set(mLetterHeadNumber, DateElementReader.groupDigits(2, 3, medicalCardDocument.letterHeadNumber, " "));
        // Only the month and year of the expiration are shown, joined by a slash; if dates or its
        // expiration is missing, the field keeps the blank set above.
        if (medicalCardDocument.dates != null && medicalCardDocument.dates.expiration != null) {
            TextSetter.set(mExpirationDate, DateUtils.getMonth(medicalCardDocument.dates.expiration) + "/" +
                    DateUtils.getYear(medicalCardDocument.dates.expiration));
        }
        if (medicalCardDocument.person != null) {
            TextSetter.set(mFirstName, medicalCardDocument.person.firstName);
            TextSetter.set(mLastName, medicalCardDocument.person.lastName);
            TextSetter.set(mMiddleName, medicalCardDocument.person.middleName);
            if (medicalCardDocument.person.birthDate != null) {
                TextSetter.set(mBirthDate, medicalCardDocument.person.birthDate.toString());
            }
        }
        if (medicalCardDocument.company != null) {
            TextSetter.set(mPhone, medicalCardDocument.company.getPhone());
        }

        // Stops at the first image that fails to bind
        return ImageBinder.bind(mPhoto, medicalCardDocument.getClass(), PageType.PhotoPlaceholder)
                && ImageBinder.bind(mPage1Background, medicalCardDocument.getClass(), PageType.Page1)
                && ImageBinder.bind(mPage2Background, medicalCardDocument.getClass(), PageType.Page2);
    }
}
