/*
 * Maps a KzDrivingLicense document to and from a form of edit views. initViews binds the views and
 * wires focus order, the photo element and the link from the delivery date to the expiration date;
 * updateDocument and createDocumentFromText each call it first, on the rootView they are given.
 * updateDocument copies the document into the views and remembers its photo.
 * createDocumentFromText reads the views back into a new KzDrivingLicense and writes that
 * remembered photo into it. createDocument only builds an empty document with the default name.
 */
package me.gardavia.legacy.main.editdochelper.kz;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import java.util.Date;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.kz.KzDrivingLicense;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.input.DateElementReader;
import me.gardavia.legacy.main.region.Country2;
import me.gardavia.legacy.main.util.DateUtils;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditPhotoElement;
import me.gardavia.legacy.main.view.EditTransportCategoryGroup;
import me.gardavia.legacy.main.view.date.EditDateElement;
import me.gardavia.legacy.main.view.date.EditYearElement;

public class KzDrivingLicenseHelper extends EditDocumentHelper {
    // MAIN INFO
    @InjectView(R.id.document_serial)
    EditDocumentElement mDocumentSerial;
    @InjectView(R.id.document_number)
    EditDocumentElement mDocumentNumber;
    @InjectView(R.id.owner_last_name)
    EditDocumentElement mOwnerLastName;
    @InjectView(R.id.owner_last_name_en)
    EditDocumentElement mOwnerLastNameEn;
    @InjectView(R.id.owner_first_name)
    EditDocumentElement mOwnerFirstName;
    @InjectView(R.id.owner_first_name_en)
    EditDocumentElement mOwnerFirstNameEn;
    @InjectView(R.id.owner_middle_name)
    EditDocumentElement mOwnerMiddleName;
    /**
     * Optional because the layout may not contain the photo view; then this field is null when it
     * is passed to the EditDocumentUtils calls in initViews.
     */
    @Optional
    @InjectView(R.id.photo)
    EditPhotoElement mPhotoElement;

    /**
     * Holds a year only: updateDocument sets it to createDate(year, 1, 1), and
     * createDocumentFromText keeps only the year from its date.
     */
    @InjectView(R.id.owner_birth_date)
    EditYearElement mOwnerBirthYear;

    @InjectView(R.id.owner_birth_place)
    EditDocumentElement mOwnerBirthPlace;
    @InjectView(R.id.owner_birth_place_en)
    EditDocumentElement mOwnerBirthPlaceEn;
    @InjectView(R.id.owner_live_place)
    EditDocumentElement mOwnerLivePlace;
    @InjectView(R.id.owner_live_place_en)
    EditDocumentElement mOwnerLivePlaceEn;

    @InjectView(R.id.delivery_date)
    EditDateElement mDeliveryDate;
    @InjectView(R.id.expiration_date)
    EditDateElement mExpirationDate;
    @InjectView(R.id.delivered_by)
    EditDocumentElement mDeliveredBy;

    @InjectView(R.id.notes)
    EditDocumentElement mNotes;

    @InjectView(R.id.categories_group)
    EditTransportCategoryGroup mCategoryGroup;

    /**
     * Photo remembered by the last updateDocument call and written back by createDocumentFromText;
     * null if updateDocument has not run.
     */
    private StorableObject photo;

    /**
     * The country passed to the base constructor is fixed; callers cannot choose it.
     */
    public KzDrivingLicenseHelper() {
        super(Country2.Kazakhstan);
    }

    @Override
    protected final void initViews(ViewGroup rootView) {
        // The base views are set up before the injector binds this class's fields.
        super.initViews(rootView);
        // initialization
        ButterKnife.inject(this, rootView);
        // config
        EditDocumentUtils.setNextElement(mDocumentNameElement, mDocumentSerial);
        // Chains the number field to the last-name field; together with the line above, this sets
        // where the next action moves from those fields.
        EditDocumentUtils.setNextElement(mDocumentNumber, mOwnerLastName);
        // Chains the photo element to the birth-year element; mPhotoElement is passed even when
        // the layout has no photo view.
        EditDocumentUtils.chainNextButton(mPhotoElement, mOwnerBirthYear);

        EditDocumentUtils.attachPhotoElement(KzDrivingLicense.class, mPhotoElement);
        // Gives the base helper's photoHolder the same photo element, so both refer to one view.
        photoHolder.photo = mPhotoElement;
        // date
        mExpirationDate.setStartDateSourceElement(mDeliveryDate);
    }

    @Override
    public final Document createDocument(ViewGroup rootView) {
        KzDrivingLicense document = new KzDrivingLicense();
        // Only the name is set; no view is read or bound here.
        document.name = rootView.getResources().getString(R.string.kz_driving_licence_name_default_value);

        return document;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup rootView, String probableNumber) {
        // Binds the fields to this rootView before any getTextString call; without it the fields
        // could be null or point at an older layout.
        initViews(rootView);
        KzDrivingLicense document = new KzDrivingLicense(probableNumber);
        EditDocumentUtils.applyDefaultName(mDocumentNameElement, document, R.string.kz_driving_licence_name_default_value);
        // Scans come from the scans element's initial list and are appended to the new document's
        // list.
        document.scans.addAll(mDocumentScansElement.getInitialScans());
        document.setSerial(mDocumentSerial.getTextString());
        document.setNumber(mDocumentNumber.getTextString());
        // PERSON
        Person person = document.getPerson();
        person.lastName = mOwnerLastName.getTextString();
        person.lastNameEn = mOwnerLastNameEn.getTextString();
        person.firstName = mOwnerFirstName.getTextString();
        person.firstNameEn = mOwnerFirstNameEn.getTextString();
        person.middleName = mOwnerMiddleName.getTextString();

        Date birthMonthYear = mOwnerBirthYear.getDate();
        // When the year element has no date, birthYear is not assigned and keeps the new
        // document's value.
        if (birthMonthYear != null) {
            // Only the year is kept, e.g. a date in 1985 gives birthYear 1985.
            person.birthYear = DateUtils.toYear(birthMonthYear);
        }

        person.birthPlace = mOwnerBirthPlace.getTextString();
        person.birthPlaceEn = mOwnerBirthPlaceEn.getTextString();

        person.livePlace = mOwnerLivePlace.getTextString();
        person.livePlaceEn = mOwnerLivePlaceEn.getTextString();
        DocumentDates documentDates = document.getDates();
        // Both dates are read through DateElementReader rather than straight from the views.
        documentDates.delivery = DateElementReader.readDate(mDeliveryDate);
        documentDates.expiration = DateElementReader.readDate(mExpirationDate);
        document.setDeliveredBy(mDeliveredBy.getTextString());
        document.setNotes(mNotes.getTextString());
        document.setCategory(mCategoryGroup.getCategory());
        // Keeps the photo from updateDocument even when it was never loaded into the photo view.
        document.setPhoto(photo);

        return document;
    }

    @Override
    public final void updateDocument(ViewGroup rootView, Document docOrig, boolean enterMode) {
        // The cast throws ClassCastException when docOrig is not a KzDrivingLicense.
        KzDrivingLicense document = (KzDrivingLicense) docOrig;
        // Binds the fields to this rootView before any setText call.
        initViews(rootView);
        mDocumentNameElement.setText(document.name);
        mDocumentScansElement.setDocumentInfo(document);
        mDocumentSerial.setText(document.getSerial());
        mDocumentNumber.setText(document.getNumber());
        // PERSON
        Person person = document.getPerson();
        mOwnerLastName.setText(person.lastName);
        mOwnerLastNameEn.setText(person.lastNameEn);
        mOwnerFirstName.setText(person.firstName);
        mOwnerFirstNameEn.setText(person.firstNameEn);
        mOwnerMiddleName.setText(person.middleName);

        // A null birthYear leaves the year element unchanged; e.g. birthYear 1990 sets it to
        // createDate(1990, 1, 1).
        if (person.birthYear != null) {
            Date birthDate = DateUtils.createDate(person.birthYear, 1, 1);
            mOwnerBirthYear.setDate(birthDate);
        }

        mOwnerBirthPlace.setText(person.birthPlace);
        mOwnerBirthPlaceEn.setText(person.birthPlaceEn);
        mOwnerLivePlace.setText(person.livePlace);
        mOwnerLivePlaceEn.setText(person.livePlaceEn);

        DocumentDates dates = document.getDates();
        mDeliveryDate.setDate(dates.delivery);
        mExpirationDate.setDate(dates.expiration);
        mDeliveredBy.setText(document.getDeliveredBy());
        mNotes.setText(document.getNotes());
        mCategoryGroup.setCategory(document.getCategory());
        // the photo is loaded only when entering the editor
        if (enterMode) {
            EditDocumentUtils.loadPhoto(document, mPhotoElement);
        }
        // Runs in every mode, so a later createDocumentFromText writes this photo back even when
        // enterMode was false.
        photo = document.getPhoto();
    }
}
