/*
 * Copies an old-format driving licence document into the edit form's views and builds one back
 * from them. Every public method except createDocument starts with initViews. initViews rebinds
 * the fields through ButterKnife, links neighbouring fields, registers the photo view and gives
 * the expiry date its start-date source; the fields are only usable after that. The one piece of
 * state kept between calls is the photo: updateDocument stores it and createDocumentFromText
 * attaches it, so calling update before create on the same instance carries the photo over. The
 * photo view may be absent from the layout and is null-checked before registration and display.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country2;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.data.internal.DocumentDates;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.ru.RuDrivingLicenseOld;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditPhotoElement;
import me.gardavia.legacy.main.view.EditTransportCategoryGroup;
import me.gardavia.legacy.main.view.date.EditDateElement;

/**
 * Edit form for RuDrivingLicenseOld. updateDocument copies a document into the injected views.
 * createDocumentFromText builds a new document from what those views hold.
 */
public class EditRuDrivingLicenseOldHelper extends EditDocumentHelper {

    /**
     * Photo from the last document passed to updateDocument. It stays null until updateDocument has
     * run on this instance, and createDocumentFromText attaches it unchanged.
     */
    private StorableObject photo;
    @InjectView(R.id.categories_group)
    EditTransportCategoryGroup mTransportCategoryGroup;
    @InjectView(R.id.document_serial)
    EditDocumentElement mDocumentSerialElement;
    @InjectView(R.id.document_number)
    EditDocumentElement mDocumentNumberElement;
    @InjectView(R.id.owner_last_name)
    EditDocumentElement mOwnerLastNameElement;
    @InjectView(R.id.owner_last_name_en)
    EditDocumentElement mOwnerLastNameEnElement;
    @InjectView(R.id.owner_first_name)
    EditDocumentElement mOwnerFirstNameElement;
    @InjectView(R.id.owner_first_name_en)
    EditDocumentElement mOwnerFirstNameEnElement;
    @InjectView(R.id.owner_middle_name)
    EditDocumentElement mOwnerMiddleNameElement;
    @InjectView(R.id.owner_birth_date)
    EditDateElement mOwnerBirthDateElement;
    @InjectView(R.id.owner_birth_place)
    EditDocumentElement mOwnerBirthPlaceElement;
    @InjectView(R.id.owner_birth_place_en)
    EditDocumentElement mOwnerBirthPlaceEnElement;
    @InjectView(R.id.owner_live_place)
    EditDocumentElement mOwnerLivePlaceElement;
    @InjectView(R.id.owner_live_place_en)
    EditDocumentElement mOwnerLivePlaceEnElement;
    /**
     * Null when the layout has no photo view, because the injector looks it up as optional.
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
    @InjectView(R.id.notes)
    EditDocumentElement mNotesElement;

    /**
     * Fixes the country handed to the parent helper as Country2.Russia.
     */
    public EditRuDrivingLicenseOldHelper() {
        super(Country2.Russia);
    }

    /**
     * Runs again on every updateDocument and createDocumentFromText call, so the fields point at
     * the views of the contentView given. ButterKnife.inject must come before the link calls, which
     * read the injected fields.
     */
    @Override
    protected final void initViews(final ViewGroup contentView) {
        super.initViews(contentView);
        ButterKnife.inject(this, contentView);
        // These four calls connect neighbouring fields. mOwnerPhotoElement may still be null when
        // they run, because the null check comes after them.
        EditDocumentUtils.linkNext(mDocumentNameElement, mDocumentSerialElement);
        EditDocumentUtils.linkNext(mDocumentNumberElement, mOwnerLastNameElement);
        EditDocumentUtils.linkNext(mOwnerMiddleNameElement, mOwnerPhotoElement);
        EditDocumentUtils.linkPrevious(mOwnerPhotoElement, mOwnerBirthDateElement);
        // Registration and the PhotoHolder assignment happen only when the layout has a photo
        // view. Otherwise PhotoHolder.photoElement keeps whatever value an earlier call gave it.
        if (mOwnerPhotoElement != null) {
            EditDocumentUtils.registerPhotoElement(RuDrivingLicenseOld.class, mOwnerPhotoElement);
            PhotoHolder.photoElement = mOwnerPhotoElement;
        }
        // Gives the expiry date element the delivery date element as its start-date source. This
        // reads both injected fields, so it must stay after the inject call.
        mExpirationDateElement.setStartDateSourceElement(mDeliveryDateElement);
    }

    /**
     * Makes a blank document whose name is the default read from the string resource. It neither
     * calls initViews nor touches the form.
     */
    @Override
    public final Document createDocument(final ViewGroup contentView) {
        RuDrivingLicenseOld document = new RuDrivingLicenseOld();
        document.name = contentView.getResources().getString(R.string.ru_driving_license_old_name_default_value);
        return document;
    }

    @Override
    public final Document createDocumentFromText(final ViewGroup contentView, String rawData) {
        // Binds the fields to this contentView before any of them are read below.
        initViews(contentView);

        // The document is built from rawData first. Each setter and assignment below then writes
        // the current form value into that object.
        RuDrivingLicenseOld document = new RuDrivingLicenseOld(rawData);

        EditDocumentUtils.setDefaultName(mDocumentNameElement, document, R.string.ru_driving_license_old_name_default_value);
        // addAll appends the element's initial scans to whatever the document's scans list already
        // holds.
        document.scans.addAll(mDocumentScansElement.getInitialScans());
        document.setCategory(mTransportCategoryGroup.getCategory());
        document.setSerial(mDocumentSerialElement.getTextString());
        document.setNumber(mDocumentNumberElement.getTextString());
        document.setDeliveredBy(mDeliveredByElement.getTextString());
        document.setNotes(mNotesElement.getTextString());

        // getPerson and getDates are used without a null check, unlike the foreign passport
        // helper. This code therefore relies on both returning an object.
        Person person = document.getPerson();
        person.lastName = mOwnerLastNameElement.getTextString();
        person.lastNameEn = mOwnerLastNameEnElement.getTextString();
        person.firstName = mOwnerFirstNameElement.getTextString();
        person.firstNameEn = mOwnerFirstNameEnElement.getTextString();
        person.middleName = mOwnerMiddleNameElement.getTextString();
        // All three dates go through DateElementReader rather than getTextString.
        person.birthDate = DateElementReader.readDate(mOwnerBirthDateElement);
        person.birthPlace = mOwnerBirthPlaceElement.getTextString();
        person.birthPlaceEn = mOwnerBirthPlaceEnElement.getTextString();
        person.livePlace = mOwnerLivePlaceElement.getTextString();
        person.livePlaceEn = mOwnerLivePlaceEnElement.getTextString();

        DocumentDates dates = document.getDates();
        dates.delivery = DateElementReader.readDate(mDeliveryDateElement);
        dates.expiration = DateElementReader.readDate(mExpirationDateElement);

        // Reuses the photo kept by updateDocument rather than reading the photo view. It is null if
        // updateDocument never ran.
        document.setPhoto(photo);

        return document;
    }

    @Override
    public final void updateDocument(final ViewGroup contentView, final Document doc, final boolean showPhoto) {
        // The cast throws ClassCastException for any other Document type. Because it runs before
        // initViews, a wrong type fails before any view is bound.
        final RuDrivingLicenseOld document = (RuDrivingLicenseOld) doc;

        initViews(contentView);

        // From here each document value is written into its view, matching the reads in
        // createDocumentFromText field for field. The name and scans use the inherited elements.
        mDocumentNameElement.setText(document.name);
        mDocumentScansElement.setDocumentInfo(document);

        mTransportCategoryGroup.setCategory(document.getCategory());
        mDocumentSerialElement.setText(document.getSerial());
        mDocumentNumberElement.setText(document.getNumber());
        mDeliveredByElement.setText(document.getDeliveredBy());
        mNotesElement.setText(document.getNotes());

        Person person = document.getPerson();
        mOwnerLastNameElement.setText(person.lastName);
        mOwnerLastNameEnElement.setText(person.lastNameEn);
        mOwnerFirstNameElement.setText(person.firstName);
        mOwnerFirstNameEnElement.setText(person.firstNameEn);
        mOwnerMiddleNameElement.setText(person.middleName);
        mOwnerBirthDateElement.setDate(person.birthDate);
        mOwnerBirthPlaceElement.setText(person.birthPlace);
        mOwnerBirthPlaceEnElement.setText(person.birthPlaceEn);
        mOwnerLivePlaceElement.setText(person.livePlace);
        mOwnerLivePlaceEnElement.setText(person.livePlaceEn);

        DocumentDates dates = document.getDates();
        mDeliveryDateElement.setDate(dates.delivery);
        mExpirationDateElement.setDate(dates.expiration);

        // The photo is drawn only when the caller asks for it and the layout has a photo view.
        if (showPhoto && mOwnerPhotoElement != null) {
            EditDocumentUtils.showPhoto(document, mOwnerPhotoElement);
        }

        // Stored whether or not the photo was shown, so a later createDocumentFromText on this
        // instance attaches it.
        photo = document.getPhoto();
    }
}
