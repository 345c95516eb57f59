/*
 * Moves a Russian driving license between its data object and the edit form's views. initViews
 * binds the fields and wires input order and the expiration date's start source. updateDocument
 * fills the views from an existing license and remembers its photo. createDocumentFromText reads
 * the views back into a license built from text and reattaches that photo. createDocument makes a
 * license carrying only the default name.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuDrivingLicense;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditPhotoElement;
import me.gardavia.legacy.main.view.EditTransportCategoryGroup;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditRuDrivingLicenseHelper extends EditDocumentHelper {

    /**
     * Filled by the view injector from these layout ids and cleared by its reset; all are null
     * until initViews runs.
     */
    @InjectView(value = R.id.categories_group) EditTransportCategoryGroup mTransportCategoryGroup;

    @InjectView(value = R.id.document_serial) EditDocumentElement mDocumentSerialElement;
    @InjectView(value = R.id.document_number) EditDocumentElement mDocumentNumberElement;

    @InjectView(value = R.id.owner_last_name) EditDocumentElement mOwnerLastNameElement;
    @InjectView(value = R.id.owner_last_name_en) EditDocumentElement mOwnerLastNameEnElement;
    @InjectView(value = R.id.owner_first_name) EditDocumentElement mOwnerFirstNameElement;
    @InjectView(value = R.id.owner_first_name_en) EditDocumentElement mOwnerFirstNameEnElement;
    @InjectView(value = R.id.owner_middle_name) EditDocumentElement mOwnerMiddleNameElement;
    @InjectView(value = R.id.owner_birth_date) EditDateElement mOwnerBirthDateElement;
    @InjectView(value = R.id.owner_birth_place) EditDocumentElement mOwnerBirthPlaceElement;
    @InjectView(value = R.id.owner_live_place) EditDocumentElement mOwnerLivePlaceElement;

    /**
     * Optional because a layout may lack the photo view, leaving this null; photo binding and
     * registration check it first.
     */
    @InjectView(value = R.id.photo) @Optional EditPhotoElement mOwnerPhotoElement;

    @InjectView(value = R.id.delivery_date) EditDateElement mDeliveryDateElement;
    @InjectView(value = R.id.expiration_date) EditDateElement mExpirationDateElement;

    @InjectView(value = R.id.delivered_by) EditDocumentElement mDeliveredByElement;
    @InjectView(value = R.id.notes) EditDocumentElement mNotesElement;

    /**
     * Photo taken from the document in the last updateDocument call. createDocumentFromText writes
     * it back, so the photo survives an edit even if no photo view was bound. It is null if
     * updateDocument never ran.
     */
    private StorableObject photo;

    public EditRuDrivingLicenseHelper() {
        super(Country.Russia);
    }

    @Override
    public final Document createDocument(ViewGroup rootView) {
        RuDrivingLicense document = new RuDrivingLicense();
        // Only the name is set, from the default-name resource; no views are read, so initViews is
        // not needed here.
        document.name = rootView.getResources().getString(R.string.ru_driving_license_name_default_value);
        return document;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup rootView, String text) {
        // Views must be bound before any getter below, or each field access would hit null.
        initViews(rootView);

        RuDrivingLicense document = new RuDrivingLicense(text);

        EditDocumentUtils.applyDefaultName(mDocumentNameElement, document, R.string.ru_driving_license_name_default_value);
        document.scans.addAll(mDocumentScansElement.getInitialScans());
        document.category = mTransportCategoryGroup.getCategory();
        document.serial = mDocumentSerialElement.getTextString();
        document.number = mDocumentNumberElement.getTextString();
        document.deliveredBy = mDeliveredByElement.getTextString();
        document.notes = mNotesElement.getTextString();
        // A null person is replaced before its fields are written; a non-null one is reused,
        // keeping any field not assigned below.
        if (document.person == null) {
            document.person = new Person();
        }
        document.person.lastName = mOwnerLastNameElement.getTextString();
        document.person.lastNameEn = mOwnerLastNameEnElement.getTextString();
        document.person.firstName = mOwnerFirstNameElement.getTextString();
        document.person.firstNameEn = mOwnerFirstNameEnElement.getTextString();
        document.person.middleName = mOwnerMiddleNameElement.getTextString();
        document.person.birthDate = DateElementReader.readDate(mOwnerBirthDateElement);
        document.person.birthPlace = mOwnerBirthPlaceElement.getTextString();
        document.person.livePlace = mOwnerLivePlaceElement.getTextString();
        // Same rule for dates: a DocumentDates is created only when null, then both dates are read
        // from their elements.
        if (document.dates == null) {
            document.dates = new DocumentDates();
        }
        document.dates.delivery = DateElementReader.readDate(mDeliveryDateElement);
        document.dates.expiration = DateElementReader.readDate(mExpirationDateElement);
        // Restores the photo remembered by the last updateDocument; if updateDocument never ran on
        // this helper, photo is null here.
        document.setPhoto(photo);
        return document;
    }

    @Override
    public final void updateDocument(ViewGroup rootView, Document document, boolean isHighRes) {
        // The cast throws ClassCastException for any document that is not a RuDrivingLicense.
        RuDrivingLicense ruDrivingLicense = (RuDrivingLicense) document;
        initViews(rootView);

        mDocumentNameElement.setText(ruDrivingLicense.name);
        mDocumentScansElement.setDocumentInfo(ruDrivingLicense);
        mTransportCategoryGroup.setCategory(ruDrivingLicense.category);
        mDocumentSerialElement.setText(ruDrivingLicense.serial);
        mDocumentNumberElement.setText(ruDrivingLicense.number);
        mDeliveredByElement.setText(ruDrivingLicense.deliveredBy);
        mNotesElement.setText(ruDrivingLicense.notes);
        // When person is null the owner views are left untouched rather than cleared, keeping any
        // text they already held; dates below follow the same rule.
        if (ruDrivingLicense.person != null) {
            mOwnerLastNameElement.setText(ruDrivingLicense.person.lastName);
            mOwnerLastNameEnElement.setText(ruDrivingLicense.person.lastNameEn);
            mOwnerFirstNameElement.setText(ruDrivingLicense.person.firstName);
            mOwnerFirstNameEnElement.setText(ruDrivingLicense.person.firstNameEn);
            mOwnerMiddleNameElement.setText(ruDrivingLicense.person.middleName);
            mOwnerBirthDateElement.setDate(ruDrivingLicense.person.birthDate);
            mOwnerBirthPlaceElement.setText(ruDrivingLicense.person.birthPlace);
            mOwnerLivePlaceElement.setText(ruDrivingLicense.person.livePlace);
        }
        if (ruDrivingLicense.dates != null) {
            mDeliveryDateElement.setDate(ruDrivingLicense.dates.delivery);
            mExpirationDateElement.setDate(ruDrivingLicense.dates.expiration);
        }
        // The photo view is bound only for high-resolution updates on layouts that have one; the
        // photo object is still remembered below either way.
        if (isHighRes && mOwnerPhotoElement != null) {
            EditDocumentUtils.bindPhotoElement(ruDrivingLicense, mOwnerPhotoElement);
        }
        // Saved so the next createDocumentFromText can write it back to the rebuilt document.
        photo = ruDrivingLicense.getPhoto();
    }

    @Override
    protected final void initViews(ViewGroup rootView) {
        super.initViews(rootView);
        // Injection follows the parent's initViews and reruns on each call from
        // createDocumentFromText and updateDocument.
        ButterKnife.inject(this, rootView);

        // Input moves from name to serial, number to owner last name, middle name to photo, and
        // photo to birth date; the photo links receive mOwnerPhotoElement even when it is null.
        EditDocumentUtils.setNextElement(mDocumentNameElement, mDocumentSerialElement);
        EditDocumentUtils.setNextElement(mDocumentNumberElement, mOwnerLastNameElement);
        EditDocumentUtils.setNextElement(mOwnerMiddleNameElement, mOwnerPhotoElement);
        EditDocumentUtils.setNextDateElement(mOwnerPhotoElement, mOwnerBirthDateElement);
        // Registration and handing the view to photoHolder happen only when the layout has a photo
        // view.
        if (mOwnerPhotoElement != null) {
            EditDocumentUtils.registerPhotoElement(RuDrivingLicense.class, mOwnerPhotoElement);
            photoHolder.photoElement = mOwnerPhotoElement;
        }

        mExpirationDateElement.setStartDateSourceElement(mDeliveryDateElement);
    }

}
