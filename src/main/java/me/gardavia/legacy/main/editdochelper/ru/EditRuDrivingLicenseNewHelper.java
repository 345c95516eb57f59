/*
 * Maps a new-format Russian driving license record to a set of edit views and back. `initViews`
 * binds the views, links them in sequence, and attaches the optional photo and category views when
 * the layout has them. `updateDocument` copies an existing record into the views, while
 * `createDocumentFromText` builds a fresh record from text and then fills it from the views. Both
 * public methods call `initViews` before touching any field. The private `photo` carries the photo
 * from the last `updateDocument` into the next `createDocumentFromText`.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuDrivingLicense;
import me.gardavia.legacy.main.data.RuDrivingLicenseNew;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.utils.DateElementReader;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditNewTransportCategoryElement;
import me.gardavia.legacy.main.view.EditPhotoElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

/**
 * The country passed to the base class is fixed to Russia for every instance.
 */
public class EditRuDrivingLicenseNewHelper extends EditDocumentHelper {

    /**
     * May stay null when the layout lacks a category view, so every use below checks it first.
     */
    @InjectView(R.id.category)
    @Optional
    EditNewTransportCategoryElement mCategoryElement;

    @InjectView(R.id.last_name)
    EditDocumentElement mLastNameElement;
    @InjectView(R.id.middle_name)
    EditDocumentElement mMiddleNameElement;
    @InjectView(R.id.first_name)
    EditDocumentElement mFirstNameElement;
    @InjectView(R.id.birth_date)
    EditDateElement mBirthDateElement;
    @InjectView(R.id.birth_place)
    EditDocumentElement mBirthPlaceElement;
    @InjectView(R.id.last_name_en)
    EditDocumentElement mLastNameEnElement;
    @InjectView(R.id.middle_name_en)
    EditDocumentElement mMiddleNameEnElement;
    @InjectView(R.id.first_name_en)
    EditDocumentElement mFirstNameEnElement;

    @InjectView(R.id.live_place)
    EditDocumentElement mLivePlaceElement;
    @InjectView(R.id.birth_place_en)
    EditDocumentElement mBirthPlaceEnElement;
    @InjectView(R.id.live_place_en)
    EditDocumentElement mLivePlaceEnElement;

    /**
     * Holds the document serial, even though its id is `value_1`.
     */
    @InjectView(R.id.value_1)
    EditDocumentElement mDocumentSerialElement;
    @InjectView(R.id.number)
    EditDocumentElement mDocumentNumberElement;

    /**
     * Null when the layout has no photo view, and every use below checks for that.
     */
    @InjectView(R.id.photo)
    @Optional
    EditPhotoElement mOwnerPhotoElement;

    @InjectView(R.id.delivery_date)
    EditDateElement mDeliveryDateElement;
    @InjectView(R.id.expiration_date)
    EditDateElement mExpirationDateElement;
    @InjectView(R.id.delivered_by)
    EditDocumentElement mDeliveredByElement;
    /**
     * Holds the document notes, bound from the `limitations` id.
     */
    @InjectView(R.id.limitations)
    EditDocumentElement mNotesElement;
    @InjectView(R.id.delivered_by_en)
    EditDocumentElement mDeliveredByEnElement;
    /**
     * Set by `updateDocument` and written into the result by `createDocumentFromText`; it stays
     * null until `updateDocument` has run.
     */
    private StorableObject photo;

    public EditRuDrivingLicenseNewHelper() {
        super(Country.Russia);
    }

    /**
     * Injection runs on every call, so the fields always point into the `parent` most recently
     * passed.
     */
    @Override
    protected final void initViews(ViewGroup parent) {
        // The base views must be bound first, because the chaining below uses
        // `mDocumentNameElement`.
        super.initViews(parent);
        ButterKnife.inject(this, parent);

        // The optional-aware helpers place the category view between the document name and the
        // last name, and the photo view between the English middle name and the birth date; either
        // optional view may be null.
        EditDocumentUtils.chainToOptional(mDocumentNameElement, mCategoryElement);
        EditDocumentUtils.chainFromOptional(mCategoryElement, mLastNameElement);
        EditDocumentUtils.chainToOptional(mMiddleNameEnElement, mOwnerPhotoElement);
        EditDocumentUtils.chainFromOptional(mOwnerPhotoElement, mBirthDateElement);

        // Photo binding and registration in `photoHolder` happen only when the layout has a photo
        // view.
        if (mOwnerPhotoElement != null) {
            EditDocumentUtils.bindPhotoElement(RuDrivingLicense.class, mOwnerPhotoElement);
            photoHolder.photoElement = mOwnerPhotoElement;
        }

        // The delivery date serves as the start-date source for the expiration date picker.
        mExpirationDateElement.setStartDateSourceElement(mDeliveryDateElement);
        if (mCategoryElement != null) {
            mCategoryElement.setCountry(Country.Russia);
        }
    }

    @Override
    public final Document createDocument(ViewGroup parent) {
        // Only the default name, read from resources, is filled in; every other field keeps the
        // value the constructor gives it.
        final RuDrivingLicenseNew document = new RuDrivingLicenseNew();
        document.name = parent.getResources().getString(R.string.ru_driving_license_new_name_default_value);
        return document;
    }

    @Override
    public final void updateDocument(ViewGroup parent, Document document, boolean changeName) {
        // A document of another type makes this cast throw `ClassCastException`.
        RuDrivingLicenseNew doc = (RuDrivingLicenseNew) document;
        initViews(parent);

        mDocumentNameElement.setText(doc.name);
        mDocumentScansElement.setDocumentInfo(doc);

        mDocumentSerialElement.setText(doc.serial);
        mDocumentNumberElement.setText(doc.number);
        mDeliveredByElement.setText(doc.deliveredBy);
        mNotesElement.setText(doc.notes);
        if (mCategoryElement != null) {
            mCategoryElement.setCategories(doc.getCategories());
        }

        mDeliveredByEnElement.setText(doc.deliveredByEn);

        Person person = doc.person;
        // If the record has no person, the person views keep whatever they already showed.
        if (person != null) {
            mLastNameElement.setText(person.lastName);
            mLastNameEnElement.setText(person.lastNameEn);
            mFirstNameElement.setText(person.firstName);
            mFirstNameEnElement.setText(person.firstNameEn);
            mMiddleNameElement.setText(person.middleName);
            mBirthDateElement.setDate(person.birthDate);
            mBirthPlaceElement.setText(person.birthPlace);
            mLivePlaceElement.setText(person.livePlace);
            mMiddleNameEnElement.setText(person.middleNameEn);
            mBirthPlaceEnElement.setText(person.birthPlaceEn);
            mLivePlaceEnElement.setText(person.livePlaceEn);
        }

        DocumentDates documentDates = doc.dates;
        // The same applies to dates: a null `dates` leaves both date views unchanged.
        if (documentDates != null) {
            mDeliveryDateElement.setDate(documentDates.delivery);
            mExpirationDateElement.setDate(documentDates.expiration);
        }

        // The photo view is loaded only when `changeName` is true and a photo view exists.
        if (changeName && mOwnerPhotoElement != null) {
            EditDocumentUtils.loadPhoto(doc, mOwnerPhotoElement);
        }

        // Captured in every case, so a later `createDocumentFromText` keeps this document's photo
        // even when none was loaded into a view.
        photo = doc.getPhoto();
    }

    @Override
    public final Document createDocumentFromText(ViewGroup parent, String documentText) {
        initViews(parent);

        // Starts from a record parsed from the text; the name then comes from the name view, or
        // from the default string resource when `applyName` falls back to it.
        final RuDrivingLicenseNew result = new RuDrivingLicenseNew(documentText);
        EditDocumentUtils.applyName(mDocumentNameElement, result, R.string.ru_driving_license_new_name_default_value);
        result.scans.addAll(mDocumentScansElement.getInitialScans());

        result.serial = mDocumentSerialElement.getTextString();
        result.number = mDocumentNumberElement.getTextString();
        result.deliveredBy = mDeliveredByElement.getTextString();
        result.notes = mNotesElement.getTextString();
        // Without a category view, the categories stay as the text constructor left them.
        if (mCategoryElement != null) {
            result.setCategories(mCategoryElement.getCategories());
        }
        result.deliveredByEn = mDeliveredByEnElement.getTextString();

        // The person is created only if parsing left it null; every person field listed below is
        // then overwritten from the views, so view contents replace any values that came from the
        // text.
        if (result.person == null) {
            result.person = new Person();
        }
        result.person.lastName = mLastNameElement.getTextString();
        result.person.lastNameEn = mLastNameEnElement.getTextString();
        result.person.firstName = mFirstNameElement.getTextString();
        result.person.firstNameEn = mFirstNameEnElement.getTextString();
        result.person.middleName = mMiddleNameElement.getTextString();
        result.person.birthDate = DateElementReader.readDate(mBirthDateElement);
        result.person.birthPlace = mBirthPlaceElement.getTextString();
        result.person.livePlace = mLivePlaceElement.getTextString();
        result.person.middleNameEn = mMiddleNameEnElement.getTextString();
        result.person.birthPlaceEn = mBirthPlaceEnElement.getTextString();
        result.person.livePlaceEn = mLivePlaceEnElement.getTextString();

        // Dates follow the same rule: the object is created only if missing, then both dates are
        // read from the views.
        if (result.dates == null) {
            result.dates = new DocumentDates();
        }
        result.dates.delivery = DateElementReader.readDate(mDeliveryDateElement);
        result.dates.expiration = DateElementReader.readDate(mExpirationDateElement);

        // The photo comes from the last `updateDocument`, so it is null if that method has not run
        // on this helper.
        result.setPhoto(photo);

        return result;
    }
}
