/*
 * Displays a Russian driving licence record on a page layout. The constructor injects the views
 * and tags each copyable text field with a document label and a field kind for the clipboard. The
 * bind method casts the document, blanks the fields that are filled only conditionally, writes
 * every value from the licence and its person, and then loads the photo placeholder and page
 * background through ImageBinder. The result of bind is false as soon as either image fails to
 * bind.
 */
package me.gardavia.legacy.main.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuDrivingLicense;
import me.gardavia.legacy.main.types.Country2;
import me.gardavia.legacy.main.types.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.NameFormatter;
import me.gardavia.legacy.main.util.views.TextSetter;
import me.gardavia.legacy.main.view.WebImageLayout;

/**
 * Holds the injected views as package-private fields so the generated injector in the same package
 * can assign them directly.
 */
public class RuDrivingLicenseViewBinding implements DocumentBinding {
    @InjectView(R.id.page1Background)
    ImageView mPage1Background;

    @InjectView(R.id.photo)
    WebImageLayout mPhoto;
    @InjectView(R.id.value_1)
    ClipboardedTextView mSerial;
    @InjectView(R.id.number)
    ClipboardedTextView mNumber;
    @InjectView(R.id.category)
    TextView mCategory;
    @InjectView(R.id.lastName)
    ClipboardedTextView mLastName;
    @InjectView(R.id.lastNameEnglish)
    ClipboardedTextView mLastNameEnglish;
    @InjectView(R.id.firstName)
    ClipboardedTextView mFirstName;
    @InjectView(R.id.firstNameEnglish)
    ClipboardedTextView mFirstNameEnglish;
    @InjectView(R.id.middleName)
    ClipboardedTextView mMiddleName;
    @InjectView(R.id.birthDate)
    ClipboardedTextView mBirthDate;
    @InjectView(R.id.birthPlace)
    ClipboardedTextView mBirthPlace;
    @InjectView(R.id.livePlace)
    ClipboardedTextView mLivePlace;
    @InjectView(R.id.deliveredBy)
    ClipboardedTextView mDeliveredBy;
    @InjectView(R.id.deliverDate)
    ClipboardedTextView mDeliverDate;
    @InjectView(R.id.expireDate)
    ClipboardedTextView mExpireDate;
    @InjectView(R.id.notes)
    ClipboardedTextView mNotes;

    /**
     * The view must contain every id listed in the annotations, because injection requires each
     * one and the calls below dereference the fields at once.
     */
    public RuDrivingLicenseViewBinding(View view) {
        ButterKnife.inject(this, view);
        // Serial and number share the kind "SerialAndNumber", and all five name fields share
        // "Name", so the kind labels a category of value rather than a single field.
        mSerial.setClipboardInfo("RU Driver License", "SerialAndNumber");
        mNumber.setClipboardInfo("RU Driver License", "SerialAndNumber");
        mLastName.setClipboardInfo("RU Driver License", "Name");
        mLastNameEnglish.setClipboardInfo("RU Driver License", "Name");
        mFirstName.setClipboardInfo("RU Driver License", "Name");
        mFirstNameEnglish.setClipboardInfo("RU Driver License", "Name");
        mMiddleName.setClipboardInfo("RU Driver License", "Name");
        mBirthDate.setClipboardInfo("RU Driver License", "Date");
        mBirthPlace.setClipboardInfo("RU Driver License", "Address");
        mLivePlace.setClipboardInfo("RU Driver License", "Address");
        mDeliveredBy.setClipboardInfo("RU Driver License", "Department");
        mDeliverDate.setClipboardInfo("RU Driver License", "Date");
        mExpireDate.setClipboardInfo("RU Driver License", "Date");
        mNotes.setClipboardInfo("RU Driver License", "Notes");
    }

    /**
     * Expects a RuDrivingLicense; any other Document type makes the cast below throw
     * ClassCastException.
     */
    @Override
    public final boolean bind(Context context, Document document) {
        RuDrivingLicense rdl = (RuDrivingLicense) document;

        // These ten fields are set later only when their source objects are non-null, so they are
        // blanked first to keep a reused binding from showing the previous document's values;
        // serial, number, category, issuer and notes are not blanked because they are always
        // written below.
        TextSetter.setText(mDeliverDate, "");
        TextSetter.setText(mExpireDate, "");
        TextSetter.setText(mLastName, "");
        TextSetter.setText(mLastNameEnglish, "");
        TextSetter.setText(mFirstName, "");
        TextSetter.setText(mFirstNameEnglish, "");
        TextSetter.setText(mMiddleName, "");
        TextSetter.setText(mBirthPlace, "");
        TextSetter.setText(mLivePlace, "");
        TextSetter.setText(mBirthDate, "");

        // Passes the person even when it is null, unlike the name block below, which checks for
        // null first.
        TextSetter.setPersonPhoto(mPhoto, rdl.person);
        TextSetter.setText(mSerial, rdl.serial);
        TextSetter.setText(mNumber, rdl.number);
        // Builds a five-character mask, one position each for A to E, with the letter when set and
        // "*" otherwise; for example, a category with only A and C set gives "A*C**", and a null
        // category gives "*****".
        TextSetter.setText(mCategory, rdl.category == null ? "*****" : new StringBuilder()
                .append(rdl.category.A ? "A" : "*")
                .append(rdl.category.B ? "B" : "*")
                .append(rdl.category.C ? "C" : "*")
                .append(rdl.category.D ? "D" : "*")
                .append(rdl.category.E ? "E" : "*")
                .toString());
        // The issuing authority is formatted with the Russia locale, like the person names below.
        TextSetter.setText(mDeliveredBy, NameFormatter.format(rdl.deliveredBy, Country2.Russia.getLocale()));
        TextSetter.setText(mNotes, rdl.notes);

        // Delivery and expiration dates are checked separately, so one can be shown while the
        // other stays blank.
        if (rdl.dates != null) {
            if (rdl.dates.delivery != null) {
                TextSetter.setText(mDeliverDate, rdl.dates.delivery.toString());
            }

            if (rdl.dates.expiration != null) {
                TextSetter.setText(mExpireDate, rdl.dates.expiration.toString());
            }
        }

        // With no person, every name, place and birth date field keeps the empty text set at the
        // top of bind.
        if (rdl.person != null) {
            TextSetter.setText(mLastName, NameFormatter.format(rdl.person.lastName,
                    Country2.Russia.getLocale()));
            TextSetter.setText(mLastNameEnglish, NameFormatter.format(rdl.person.lastNameEn,
                    Country2.Russia.getLocale()));
            TextSetter.setText(mFirstName, NameFormatter.format(rdl.person.firstName,
                    Country2.Russia.getLocale()));
            TextSetter.setText(mFirstNameEnglish, NameFormatter.format(rdl.person.firstNameEn,
                    Country2.Russia.getLocale()));
            TextSetter.setText(mMiddleName, NameFormatter.format(rdl.person.middleName,
                    Country2.Russia.getLocale()));
            TextSetter.setText(mBirthPlace, rdl.person.birthPlace);
            TextSetter.setText(mLivePlace, rdl.person.livePlace);

            if (rdl.person.birthDate != null) {
                TextSetter.setText(mBirthDate, rdl.person.birthDate.toString());
            }
        }

        //now we can set images
        if (!ImageBinder.bindImage(mPhoto, rdl.getClass(), PageType.PhotoPlaceholder)) {
            // Returning here skips the page background, so a failed photo placeholder leaves the
            // background unbound as well.
            return false;
        }

        // The background is looked up by the licence's runtime class and PageType.Page1, the same
        // key scheme used for the placeholder.
        if (!ImageBinder.bindImage(mPage1Background, rdl.getClass(), PageType.Page1)) {
            return false;
        }

        // The result is true only when both images were bound; the text fields are filled in
        // either case, since they are set before the images.
        return true;
    }
}
