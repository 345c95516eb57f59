/*
 * Shows a RuPassport in a two-page passport layout. The constructor injects the views, which are
 * all optional so the class can serve layouts that omit some of them. It also builds a date format
 * in Russia's locale and gives the copyable text fields copy-tracking categories. bind first
 * blanks the text fields so nothing from a previously shown passport survives. It then fills them
 * from the serial, number, issuing data, person and registration, loads the photo, and binds the
 * backgrounds. Its boolean result comes from the background binding alone.
 */
package me.gardavia.legacy.main.binding;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.google.common.base.Splitter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import me.gardavia.R;
import me.gardavia.legacy.main.analytics.CopyTracking;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuPassport;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.format.GroupFormatter;
import me.gardavia.legacy.main.resources.Country;
import me.gardavia.legacy.main.resources.DocumentAssets;
import me.gardavia.legacy.main.resources.Page;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.ui.controls.EncryptedPhotoView;
import me.gardavia.legacy.main.util.LocaleText;
import me.gardavia.legacy.main.util.view.Font;
import me.gardavia.legacy.main.util.view.ViewTexts;
import me.gardavia.legacy.main.view.BigDocumentElement;

public class RuPassportViewBinding implements DocumentViewBinding {
    /**
     * Every field is optional, so any of them may be null after injection when the layout has no
     * view with that id.
     */
    @InjectView(R.id.page1Background) @Optional ImageView mPage1Background;
    @InjectView(R.id.photo) @Optional EncryptedPhotoView mPhoto;
    @InjectView(R.id.photoBorder) @Optional ImageView mPhotoBorder;
    @InjectView(R.id.serialPart1) @Optional ClipboardedTextView mSerialPart1;
    @InjectView(R.id.serialPart2) @Optional ClipboardedTextView mSerialPart2;
    @InjectView(R.id.number) @Optional ClipboardedTextView mNumber;
    @InjectView(R.id.deliveredBy) @Optional ClipboardedTextView mDeliveredBy;
    @InjectView(R.id.deliveryDate) @Optional ClipboardedTextView mDeliveryDate;
    @InjectView(R.id.departmentCode) @Optional ClipboardedTextView mDepartmentCode;
    @InjectView(R.id.lastName) @Optional ClipboardedTextView mLastName;
    @InjectView(R.id.firstName) @Optional ClipboardedTextView mFirstName;
    @InjectView(R.id.middleName) @Optional ClipboardedTextView mMiddleName;
    @InjectView(R.id.birthDate) @Optional ClipboardedTextView mBirthDate;
    @InjectView(R.id.birthPlace) @Optional ClipboardedTextView mBirthPlace;
    @InjectView(R.id.page2Background) @Optional ImageView mPage2Background;
    /**
     * The registration date and address fields are BigDocumentElement views, filled through
     * setElementText rather than setText.
     */
    @InjectView(R.id.registrationDate) @Optional BigDocumentElement mRegistrationDate;
    @InjectView(R.id.region) @Optional BigDocumentElement mRegion;
    @InjectView(R.id.district) @Optional BigDocumentElement mDistrict;
    @InjectView(R.id.town) @Optional BigDocumentElement mTown;
    @InjectView(R.id.street) @Optional BigDocumentElement mStreet;
    @InjectView(R.id.building) @Optional BigDocumentElement mBuilding;
    @InjectView(R.id.corps) @Optional BigDocumentElement mCorps;
    @InjectView(R.id.flat) @Optional BigDocumentElement mFlat;
    @InjectView(R.id.registrationDepartament) @Optional ClipboardedTextView mRegistrationDepartament;
    /**
     * This label gets no text in bind, only a typeface.
     */
    @InjectView(R.id.registrationDepartamentLabel) @Optional
    TextView mRegistrationDepartamentByLabel;

    /**
     * Prints day, full month name and year followed by a literal suffix, in Russia's locale.
     * SimpleDateFormat is not thread-safe, so this per-binding instance should only be used by one
     * bind call at a time.
     */
    private DateFormat dateFormat;

    public RuPassportViewBinding(View view) {
        // Injection must run before the CopyTracking calls below, because they receive the
        // injected fields; an absent view is passed as null.
        ButterKnife.inject(this, view);
        dateFormat = new SimpleDateFormat("dd MMMM yyyy г.", Country.Russia.getLocale());

        // Both serial parts and the number share one category label, and the issuer and department
        // code share another. The address elements and registration date get no tracking info.
        CopyTracking.setInfo(mSerialPart1, "RU Passport", "SerialAndNumber");
        CopyTracking.setInfo(mSerialPart2, "RU Passport", "SerialAndNumber");
        CopyTracking.setInfo(mNumber, "RU Passport", "SerialAndNumber");

        CopyTracking.setInfo(mDeliveredBy, "RU Passport", "Department");
        CopyTracking.setInfo(mDeliveryDate, "RU Passport", "Date");
        CopyTracking.setInfo(mDepartmentCode, "RU Passport", "Department");

        CopyTracking.setInfo(mLastName, "RU Passport", "Name");
        CopyTracking.setInfo(mFirstName, "RU Passport", "Name");
        CopyTracking.setInfo(mMiddleName, "RU Passport", "Name");
        CopyTracking.setInfo(mBirthDate, "RU Passport", "Date");
        CopyTracking.setInfo(mBirthPlace, "RU Passport", "Address");

        CopyTracking.setInfo(mRegistrationDepartament, "RU Passport", "Department");
    }

    @Override
    public final boolean bind(Context context, Document document) {
        // Passing any other Document type fails here with a ClassCastException.
        final RuPassport passport = (RuPassport) document;

        // Blanks every field that is only filled conditionally below, so missing data shows empty
        // instead of the previous passport's text. The number, delivered-by and department code
        // fields are set unconditionally later and are not blanked here.
        ViewTexts.setText(mSerialPart1, "");
        ViewTexts.setText(mSerialPart2, "");
        ViewTexts.setText(mDeliveryDate, "");
        ViewTexts.setText(mLastName, "");
        ViewTexts.setText(mFirstName, "");
        ViewTexts.setText(mMiddleName, "");
        ViewTexts.setText(mBirthPlace, "");
        ViewTexts.setText(mBirthDate, "");
        ViewTexts.setText(mRegistrationDepartament, "");
        ViewTexts.setElementText(mRegistrationDate, "");
        ViewTexts.setElementText(mRegion, "");
        ViewTexts.setElementText(mDistrict, "");
        ViewTexts.setElementText(mTown, "");
        ViewTexts.setElementText(mStreet, "");
        ViewTexts.setElementText(mBuilding, "");
        ViewTexts.setElementText(mCorps, "");
        ViewTexts.setElementText(mFlat, "");

        // The passport's int type selects which asset set DocumentAssets reads the placeholder
        // photo from.
        int resourceBaseName = passport.getType();
        Person person = passport.person;
        Uri emptyPhotoUri = DocumentAssets.getAssetUri(resourceBaseName, "photo_placeholder.png");
        // When the person or their photo is missing, a null uid is passed, leaving loadImage to
        // fall back on the asset uri or the drawable placeholder.
        if (null != mPhoto) {
            String photoUid = person != null && person.photo != null
                    ? person.photo.getUid() : null;
            mPhoto.loadImage(photoUid, emptyPhotoUri, R.drawable.photo_placeholder);
        }

        if (passport.serial != null) {
            int serialPart = 0;
            // Cuts the serial into two-character chunks. For example, "4509" puts "45" in
            // mSerialPart1 and "09" in mSerialPart2. Every chunk after the first goes to
            // mSerialPart2, so for "45091" the final "1" replaces "09".
            for (String part : Splitter.fixedLength(2).split(passport.serial)) {

                if (serialPart == 0) {
                    ViewTexts.setText(mSerialPart1, part);
                } else {
                    ViewTexts.setText(mSerialPart2, part);
                }
                serialPart++;
            }
        }
        // These three are written even when their source values are null; how null is shown is
        // left to ViewTexts, LocaleText and GroupFormatter.
        ViewTexts.setText(mNumber, passport.number);
        ViewTexts.setTextWithFirstLinePadding(context, mDeliveredBy, LocaleText.format(passport.deliveredBy, Country.Russia.getLocale()), R.dimen.big_ru_passport_delivered_by_first_line_padding);
        ViewTexts.setText(mDepartmentCode, GroupFormatter.format(3, 2, passport.code, "-"));
        if (passport.registration != null) {
            ViewTexts.setText(mRegistrationDepartament, passport.registration.department);
            if (passport.registration.date != null) {
                // Unlike the delivery and birth dates, which use toString, the registration date
                // goes through dateFormat. For example, 5 March 2010 prints as "05", the Russian
                // month name, "2010" and the suffix.
                String issueDate = dateFormat.format(passport.registration.date);
                ViewTexts.setElementText(mRegistrationDate, issueDate);
            }
            if (passport.registration.residence != null) {
                // Residence point fills the town field, corpus fills corps, and apartment fills
                // flat.
                ViewTexts.setElementText(mRegion, passport.registration.residence.region);
                ViewTexts.setElementText(mDistrict, passport.registration.residence.district);
                ViewTexts.setElementText(mTown, passport.registration.residence.point);
                ViewTexts.setElementText(mStreet, passport.registration.residence.street);
                ViewTexts.setElementText(mBuilding, passport.registration.residence.building);
                ViewTexts.setElementText(mCorps, passport.registration.residence.corpus);
                ViewTexts.setElementText(mFlat, passport.registration.residence.apartment);
            }
        }
        if (passport.getDeliveryDate() != null) {
            ViewTexts.setText(mDeliveryDate, passport.getDeliveryDate().toString());
        }
        if (passport.person != null) {
            // The last name and birth place get a first-line indent taken from dimension
            // resources, while the first and middle names are set plainly.
            ViewTexts.setTextWithFirstLinePadding(context, mLastName, LocaleText.format(passport.person.lastName, Country.Russia.getLocale()), R.dimen.big_ru_passport_last_name_first_line_padding);
            ViewTexts.setText(mFirstName, LocaleText.format(passport.person.firstName, Country.Russia.getLocale()));
            ViewTexts.setText(mMiddleName, LocaleText.format(passport.person.middleName, Country.Russia.getLocale()));
            ViewTexts.setTextWithFirstLinePadding(context, mBirthPlace, LocaleText.format(passport.person.birthPlace, Country.Russia.getLocale()), R.dimen.big_ru_passport_birth_place_first_line_padding);
            if (passport.person.birthDate != null) {
                ViewTexts.setText(mBirthDate, passport.person.birthDate.toString());
            }
        }
        if (null != mRegistrationDepartamentByLabel) {
            // Font.TimesNewRoman.get needs the context passed to bind, so the typeface is set here
            // rather than in the constructor.
            mRegistrationDepartamentByLabel.setTypeface(Font.TimesNewRoman.get(context));
        }
        // The && chain short-circuits: if the photo border fails to bind, neither page background
        // is bound and bind returns false.
        return DocumentBackgrounds.bindBackground(mPhotoBorder, passport.getClass(), 1)
                && DocumentBackgrounds.bindPageBackground(mPage1Background, passport.getClass(), Page.Page1)
                && DocumentBackgrounds.bindPageBackground(mPage2Background, passport.getClass(), Page.Page2);
    }
}
