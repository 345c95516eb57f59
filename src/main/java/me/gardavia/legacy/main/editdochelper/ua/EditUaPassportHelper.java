/*
 * Moves a Ukrainian passport between its UaPassport data object and an edit form. updateDocument
 * binds the form's elements through initViews, copies the serial, number, person, issue and
 * registration values into them, and keeps the document's photo in a field. createDocumentFromText
 * binds the same elements, builds a UaPassport from the given text, overwrites its fields with
 * what the elements now hold, and reattaches the kept photo. createDocument only makes a passport
 * carrying the default name. Both edit paths call initViews before touching any element, because
 * the element fields are null until injected.
 */
package me.gardavia.legacy.main.editdochelper.ua;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuPassport;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.internal.Registration;
import me.gardavia.legacy.main.data.internal.Residence;
import me.gardavia.legacy.main.data.ua.UaPassport;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditPhotoElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

/**
 * The base helper receives Country.Ukraine from the constructor. The element fields below are
 * package-private so the injector in this package can assign them.
 */
public class EditUaPassportHelper extends EditDocumentHelper {
    @InjectView(R.id.value_1)
    EditDocumentElement mPassportSerialElement;
    @InjectView(R.id.number)
    EditDocumentElement mPassportNumberElement;
    @InjectView(R.id.last_name)
    EditDocumentElement mLastNameElement;
    @InjectView(R.id.first_name)
    EditDocumentElement mFirstNameElement;
    @InjectView(R.id.middle_name)
    EditDocumentElement mMiddleNameElement;
    /**
     * The three date elements are read through DateElementReader.readDate and written with
     * setDate, unlike the text elements, which use getTextString and setText.
     */
    @InjectView(R.id.birth_date)
    EditDateElement mBirthDateElement;
    @InjectView(R.id.birth_place)
    EditDocumentElement mBirthPlaceElement;
    @InjectView(R.id.delivered_by)
    EditDocumentElement mDeliveredByElement;
    @InjectView(R.id.delivery_date)
    EditDateElement mDeliveryDateElement;
    @InjectView(R.id.region)
    EditDocumentElement mRegistrationRegionElement;
    @InjectView(R.id.district)
    EditDocumentElement mRegistrationDistrictElement;
    @InjectView(R.id.point)
    EditDocumentElement mRegistrationPointElement;
    @InjectView(R.id.street)
    EditDocumentElement mRegistrationStreetElement;
    @InjectView(R.id.building)
    EditDocumentElement mRegistrationBuildingElement;
    @InjectView(R.id.corps)
    EditDocumentElement mRegistrationCorpusElement;
    @InjectView(R.id.flat)
    EditDocumentElement mRegistrationFlatElement;
    @InjectView(R.id.registration_department)
    EditDocumentElement mRegistrationDepartamentElement;
    @InjectView(R.id.registration_date)
    EditDateElement mRegistrationDateElement;

    @InjectView(R.id.photo) @Optional
    EditPhotoElement mPhotoElement;


    public EditUaPassportHelper() {
        super(Country.Ukraine);
    }

    /**
     * Photo of the document most recently passed to updateDocument. createDocumentFromText copies
     * it onto the new passport, so rebuilding from text keeps the photo. It stays null if nothing
     * was bound first.
     */
    private StorableObject photo;

    /**
     * No view is read here. Only the name is set, from the default passport string resource.
     */
    @Override
    public final Document createDocument(ViewGroup containerView) {
        UaPassport doc = new UaPassport();
        doc.name = containerView.getResources().getString(R.string.passport_name_default_value);
        return doc;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup containerView, String text) {
        // initViews must run first. Every element read below is null until injection.
        initViews(containerView);
        // Whatever the text constructor put into the fields assigned below is replaced by the
        // form's values. Nested fields that are not assigned keep what the constructor set.
        UaPassport doc = new UaPassport(text);
        doc.setPhoto(photo);
        EditDocumentUtils.applyDocumentName(mDocumentNameElement, doc, R.string.passport_name_default_value);
        // The scans the scans element started with are added to the new document's scan list.
        doc.scans.addAll(mDocumentScansElement.getInitialScans());
        doc.serial = mPassportSerialElement.getTextString();
        doc.number = mPassportNumberElement.getTextString();
        // A Person is created only when the constructor left none. An existing one is reused, so
        // only its five named fields are overwritten.
        if (doc.person == null) {
            doc.person = new Person();
        }
        doc.person.lastName = mLastNameElement.getTextString();
        doc.person.firstName = mFirstNameElement.getTextString();
        doc.person.middleName = mMiddleNameElement.getTextString();
        doc.person.birthDate = DateElementReader.readDate(mBirthDateElement);
        doc.person.birthPlace = mBirthPlaceElement.getTextString();
        doc.deliveredBy = mDeliveredByElement.getTextString();
        // The issue date goes through setDeliveryDate, while updateDocument reads it back with
        // getDeliveryDate.
        doc.setDeliveryDate(DateElementReader.readDate(mDeliveryDateElement));
        // The registration and then its residence are created on demand in that order, so the
        // residence assignments below cannot hit a null parent.
        if (doc.registration == null) {
            doc.registration = new Registration();
        }
        if (doc.registration.residence == null) {
            doc.registration.residence = new Residence();
        }
        doc.registration.date = DateElementReader.readDate(mRegistrationDateElement);
        doc.registration.residence.region = mRegistrationRegionElement.getTextString();
        doc.registration.residence.district = mRegistrationDistrictElement.getTextString();
        doc.registration.residence.point = mRegistrationPointElement.getTextString();
        doc.registration.residence.street = mRegistrationStreetElement.getTextString();
        doc.registration.residence.building = mRegistrationBuildingElement.getTextString();
        doc.registration.residence.corpus = mRegistrationCorpusElement.getTextString();
        doc.registration.residence.apartment = mRegistrationFlatElement.getTextString();
        doc.registration.department = mRegistrationDepartamentElement.getTextString();
        return doc;
    }

    @Override
    public final void updateDocument(ViewGroup containerView, Document document, boolean shown) {
        // A document that is not a UaPassport makes this cast throw ClassCastException.
        UaPassport doc = (UaPassport) document;

        initViews(containerView);

        mDocumentNameElement.setText(doc.name);
        mDocumentScansElement.setDocumentInfo(doc);
        mPassportSerialElement.setText(doc.serial);
        mPassportNumberElement.setText(doc.number);
        // When person is null, the name, birth date and birth place elements are not cleared and
        // keep whatever they showed before.
        if (doc.person != null) {
            mLastNameElement.setText(doc.person.lastName);
            mFirstNameElement.setText(doc.person.firstName);
            mMiddleNameElement.setText(doc.person.middleName);
            mBirthDateElement.setDate(doc.person.birthDate);
            mBirthPlaceElement.setText(doc.person.birthPlace);
        }
        mDeliveredByElement.setText(doc.deliveredBy);
        mDeliveryDateElement.setDate(doc.getDeliveryDate());
        // The same rule applies at two levels: a null registration skips all registration
        // elements, and a null residence skips only the seven address elements.
        if (doc.registration != null) {
            mRegistrationDateElement.setDate(doc.registration.date);
            mRegistrationDepartamentElement.setText(doc.registration.department);
            if (doc.registration.residence != null) {
                mRegistrationRegionElement.setText(doc.registration.residence.region);
                mRegistrationDistrictElement.setText(doc.registration.residence.district);
                mRegistrationPointElement.setText(doc.registration.residence.point);
                mRegistrationStreetElement.setText(doc.registration.residence.street);
                mRegistrationBuildingElement.setText(doc.registration.residence.building);
                mRegistrationCorpusElement.setText(doc.registration.residence.corpus);
                mRegistrationFlatElement.setText(doc.registration.residence.apartment);
            }
        }
        // The photo is bound to the element only when shown is true. The photo field below is
        // refreshed either way, so createDocumentFromText still carries it.
        if (shown) {
            EditDocumentUtils.bindPhoto(doc, mPhotoElement);
        }
        photo = doc.getPhoto();
    }

    @Override
    protected final void initViews(ViewGroup containerView) {
        // Base initialization runs first, then injection, then the links. The link calls read the
        // injected fields, so they must follow ButterKnife.inject.
        super.initViews(containerView);
        ButterKnife.inject(this, containerView);
        // The document name element is linked to the serial element.
        EditDocumentUtils.linkElements(mDocumentNameElement, mPassportSerialElement);
        // mPhotoElement may be null here, since its view is optional. Each of these link calls
        // receives it as is.
        EditDocumentUtils.linkDateToPhoto(mBirthDateElement, mPhotoElement);
        EditDocumentUtils.linkPhotoToElement(mPhotoElement, mBirthPlaceElement);
        EditDocumentUtils.setPhotoDocumentType(RuPassport.class, mPhotoElement);
        // remember the (optional) photo element in the base helper
        photoBinding.photoElement = mPhotoElement;
    }
}
