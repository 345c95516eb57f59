/*
 * Fills a Kazakhstan driving license screen from a KzDrivingLicense document: text from the
 * document and its Person, copyable fields with clipboard labels, the driving categories, and two
 * images. The constructor injects the views and assigns labels, and bindDocument then writes the
 * text first and binds the images last. Several values are written only when non-null, so on a
 * reused view those fields keep the text from the previous document. The return value is true only
 * when both the photo placeholder and the first-page background bind.
 */
package me.gardavia.legacy.main.binding.kz;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.gardavia.R;
import me.gardavia.legacy.main.clipboard.ClipboardLabeler;
import me.gardavia.legacy.main.binding.DocumentBinding;
import me.gardavia.legacy.main.binding.ImageBinder;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.kz.KzDrivingLicense;
import me.gardavia.legacy.main.image.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.ui.controls.DrivingCategoryView;
import me.gardavia.legacy.main.util.views.TextSetter;
import me.gardavia.legacy.main.util.StringJoiner;
import me.gardavia.legacy.main.view.WebImageLayout;

/**
 * Kazakhstan driving license view binding.
 */
public class KzDrivingLicenseBinding implements DocumentBinding {
    @InjectView(R.id.container)
    View mContainer;

    @InjectView(R.id.photo)
    WebImageLayout mPhoto;


    @InjectView(R.id.serial_and_number)
    ClipboardedTextView mSerialAndNumber;

    // Person names
    @InjectView(R.id.last_name)
    ClipboardedTextView mLastName;

    @InjectView(R.id.last_name_en)
    ClipboardedTextView mLastNameEn;

    @InjectView(R.id.first_name)
    ClipboardedTextView mFirstName;

    @InjectView(R.id.first_name_en)
    ClipboardedTextView mFirstNameEn;

    // Addresses
    @InjectView(R.id.birth_year_and_place)
    ClipboardedTextView mBirthYearAndPlace;

    @InjectView(R.id.birth_place_en)
    ClipboardedTextView mBirthPlaceEn;

    @InjectView(R.id.live_place)
    ClipboardedTextView mLivePlace;

    @InjectView(R.id.live_place_en)
    ClipboardedTextView mLivePlaceEn;

    // Dates
    @InjectView(R.id.delivery_date)
    ClipboardedTextView mDeliveryDate;

    @InjectView(R.id.expiration_date)
    ClipboardedTextView mExpirationDate;

    // Other
    @InjectView(R.id.notes)
    ClipboardedTextView mNotes;

    @InjectView(R.id.delivered_by)
    TextView mDeliveredBy;

    @InjectView(R.id.driving_category)
    DrivingCategoryView mDrivingCategory;

    public KzDrivingLicenseBinding(View view) {
        ButterKnife.inject(this, view);

        // Every label uses the same "KZ Passport" group, with one label shared by the name fields
        // and another by the address fields; mBirthYearAndPlace, mDeliveredBy and mDrivingCategory
        // get none.
        ClipboardLabeler.setLabel(mSerialAndNumber, "KZ Passport", "SerialAndNumber");

        ClipboardLabeler.setLabel(mLastName, "KZ Passport", "Name");
        ClipboardLabeler.setLabel(mLastNameEn, "KZ Passport", "Name");
        ClipboardLabeler.setLabel(mFirstName, "KZ Passport", "Name");
        ClipboardLabeler.setLabel(mFirstNameEn, "KZ Passport", "Name");

        ClipboardLabeler.setLabel(mBirthPlaceEn, "KZ Passport", "Address");
        ClipboardLabeler.setLabel(mNotes, "KZ Passport", "Other");
        ClipboardLabeler.setLabel(mLivePlace, "KZ Passport", "Address");
        ClipboardLabeler.setLabel(mLivePlaceEn, "KZ Passport", "Address");

        ClipboardLabeler.setLabel(mDeliveryDate, "KZ Passport", "Date");
        ClipboardLabeler.setLabel(mExpirationDate, "KZ Passport", "Date");
    }


    @Override
    public final boolean bindDocument(Context context, Document document) {
        KzDrivingLicense kzDl = (KzDrivingLicense) document;

        // A null serial or number becomes an empty string before joining, with " № " passed as the
        // separator between them.
        TextSetter.setText(mSerialAndNumber, new StringJoiner()
                .append(kzDl.getSerial() == null ? "" : kzDl.getSerial())
                .appendSeparated(kzDl.getNumber() == null ? "" : kzDl.getNumber(), " № ")
                .toString());

        Person person = kzDl.getPerson();
        TextSetter.setPhoto(mPhoto, person);

        // String.format appends " /" after the last name, so X is shown as "X /"; a null last name
        // leaves the view unchanged.
        if (person.lastName != null) {
            TextSetter.setText(mLastName, String.format("%s /", person.lastName));
        }
        if (person.lastNameEn != null) {
            TextSetter.setText(mLastNameEn, person.lastNameEn);
        }
        {
            String name = new StringJoiner()
                    .append(person.firstName == null ? "" : person.firstName)
                    .appendSeparated(person.middleName == null ? "" : person.middleName, " ")
                    .toString();
            // The " /" suffix is added only when the joined first and middle names are non-empty;
            // otherwise the field is set to an empty string.
            name = TextUtils.isEmpty(name) ? "" : name + " /";
            TextSetter.setText(mFirstName, name);
        }
        if (person.firstNameEn != null) {
            TextSetter.setText(mFirstNameEn, person.firstNameEn);
        }

        StringJoiner birthYearAndPlace = new StringJoiner();
        Integer birthYear = person.birthYear;
        if (birthYear != null) {
            // The year goes straight into the joiner's builder, so the birth place is appended
            // after it with ", " as the separator.
            birthYearAndPlace.builder.append(birthYear);
        }
        TextSetter.setText(mBirthYearAndPlace, birthYearAndPlace
                .appendSeparated(person.birthPlace, ", ")
                .toString());

        TextSetter.setText(mBirthPlaceEn, person.birthPlaceEn);
        TextSetter.setText(mLivePlace, person.livePlace);
        TextSetter.setText(mLivePlaceEn, person.livePlaceEn);

        TextSetter.setText(mNotes, kzDl.getNotes());

        final DocumentDates dates = kzDl.getDates();
        // Each date is set only when present; a null date leaves the previous text in place.
        if (dates.delivery != null) {
            TextSetter.setText(mDeliveryDate, dates.delivery.toString());
        }
        if (dates.expiration != null) {
            TextSetter.setText(mExpirationDate, dates.expiration.toString());
        }

        if (kzDl.getDeliveredBy() != null) {
            // The value gets a "№" prefix with no space before it is appended, and a null value
            // leaves the view unchanged.
            TextSetter.setText(mDeliveredBy, new StringJoiner().append("№" + kzDl.getDeliveredBy()).toString());
        }
        // The categories are set before any image is bound; the photo binding is checked first,
        // and because of && the page background is not attempted when it fails.
        mDrivingCategory.setCategories(kzDl.getCategory());

        // binding images
        return ImageBinder.bindImage(mPhoto, kzDl.getClass(), PageType.PhotoPlaceholder)
                && ImageBinder.bindImage(mContainer, kzDl.getClass(), PageType.Page1);
    }
}
