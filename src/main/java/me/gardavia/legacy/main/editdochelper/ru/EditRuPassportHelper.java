/*
 * Edits a Russian passport by copying it into form elements and reading those elements back into a
 * new passport. createDocument only makes an empty passport whose name is a default string from
 * resources. updateDocument fills the form from a passport and keeps a reference to that
 * passport's photo. createDocumentFromText builds a passport from text, then overwrites its fields
 * with the current form values and that kept photo. Both of these call initViews first, which
 * binds the view fields through ButterKnife and links elements through EditDocumentUtils. The
 * photo field is the only state carried between calls, so the text path reuses the photo of the
 * last passport shown.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import me.gardavia.R;
import me.gardavia.legacy.main.country.Country2;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuPassport;
import me.gardavia.legacy.main.data.StorableObject;
import me.gardavia.legacy.main.data.internal.Person;
import me.gardavia.legacy.main.data.internal.Registration;
import me.gardavia.legacy.main.data.internal.Residence;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper;
import me.gardavia.legacy.main.editdochelper.EditDocumentUtils;
import me.gardavia.legacy.main.util.DateElementReader;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditPhotoElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

/**
 * The view fields below are set by initViews through ButterKnife and are null until it has run on
 * a layout.
 */
public class EditRuPassportHelper extends EditDocumentHelper {

    @InjectView(R.id.person_last_name)
    EditDocumentElement mLastNameElement;

    @InjectView(R.id.person_first_name)
    EditDocumentElement mFirstNameElement;

    @InjectView(R.id.person_birth_date)
    EditDateElement mBirthDateElement;

    /**
     * Marked optional because some layouts have no photo view; when it is absent this field stays
     * null, and both updateDocument and initViews check for that.
     */
    @InjectView(R.id.photo)
    @Optional
    EditPhotoElement mPhotoElement;

    @InjectView(R.id.passport_serial)
    EditDocumentElement mPassportSerialElement;

    @InjectView(R.id.passport_number)
    EditDocumentElement mPassportNumberElement;

    @InjectView(R.id.person_middle_name)
    EditDocumentElement mMiddleNameElement;

    @InjectView(R.id.birth_place)
    EditDocumentElement mBirthPlaceElement;

    @InjectView(R.id.delivered_by)
    EditDocumentElement mDeliveredByElement;

    @InjectView(R.id.delivery_date)
    EditDateElement mDeliveryDateElement;

    @InjectView(R.id.delivery_subdivision_code)
    EditDocumentElement mDeliverySubdivisionCodeElement;

    @InjectView(R.id.registration_date)
    EditDateElement mRegistrationDateElement;

    @InjectView(R.id.registration_region)
    EditDocumentElement mRegistrationRegionElement;

    @InjectView(R.id.registration_district)
    EditDocumentElement mRegistrationDistrictElement;

    @InjectView(R.id.registration_point)
    EditDocumentElement mRegistrationPointElement;

    @InjectView(R.id.registration_street)
    EditDocumentElement mRegistrationStreetElement;

    @InjectView(R.id.registration_building)
    EditDocumentElement mRegistrationBuildingElement;

    @InjectView(R.id.registration_corpus)
    EditDocumentElement mRegistrationCorpusElement;

    @InjectView(R.id.registration_flat)
    EditDocumentElement mRegistrationFlatElement;

    @InjectView(R.id.registration_departament)
    EditDocumentElement mRegistrationDepartamentElement;

    public EditRuPassportHelper() {
        super(Country2.Russia);
    }

    @Override
    public final Document createDocument(ViewGroup layoutContent) {
        RuPassport result = new RuPassport();
        // The layout is used only to reach resources; no views are bound, so the fields may still
        // be null after this call.
        result.name = layoutContent.getResources().getString(R.string.passport_name_default_value);
        return result;
    }

    @Override
    public final Document createDocumentFromText(ViewGroup layoutContent, String text) {
        // Binding first makes every element field point into this layoutContent before its values
        // are read.
        initViews(layoutContent);

        // Any field the text constructor fills that is also assigned below is replaced by the form
        // value, so the form wins over the text.
        RuPassport result = new RuPassport(text);
        // photo is set only by updateDocument. If a document was never bound through this helper,
        // this passes null.
        result.setPhoto(photo);

        EditDocumentUtils.applyName(mDocumentNameElement, result, R.string.passport_name_default_value);
        // The scans element's initial scans are appended to whatever scans the text constructor
        // put in the list.
        result.scans.addAll(mDocumentScansElement.getInitialScans());

        result.serial = mPassportSerialElement.getTextString();
        result.number = mPassportNumberElement.getTextString();

        // A person built by the text constructor is reused and its fields overwritten; one is
        // created only when the constructor left it null.
        if (result.person == null) result.person = new Person();
        result.person.lastName = mLastNameElement.getTextString();
        result.person.firstName = mFirstNameElement.getTextString();
        result.person.middleName = mMiddleNameElement.getTextString();
        // Dates go through DateElementReader instead of getTextString because these are
        // EditDateElement fields.
        result.person.birthDate = DateElementReader.readDate(mBirthDateElement);
        result.person.birthPlace = mBirthPlaceElement.getTextString();

        result.deliveredBy = mDeliveredByElement.getTextString();
        result.setDeliveryDate(DateElementReader.readDate(mDeliveryDateElement));
        // The code is stored after removeDelimiter with "-". updateDocument writes it back
        // unchanged, so the field shows the stored form.
        result.code = EditDocumentUtils.removeDelimiter(mDeliverySubdivisionCodeElement.getTextString(), "-");

        // Registration and its residence are created only when missing, so the assignments below
        // never dereference null.
        if (result.registration == null) result.registration = new Registration();
        if (result.registration.residence == null) result.registration.residence = new Residence();
        result.registration.date = DateElementReader.readDate(mRegistrationDateElement);
        result.registration.residence.region = mRegistrationRegionElement.getTextString();
        result.registration.residence.district = mRegistrationDistrictElement.getTextString();
        result.registration.residence.point = mRegistrationPointElement.getTextString();
        result.registration.residence.street = mRegistrationStreetElement.getTextString();
        result.registration.residence.building = mRegistrationBuildingElement.getTextString();
        result.registration.residence.corpus = mRegistrationCorpusElement.getTextString();
        result.registration.residence.apartment = mRegistrationFlatElement.getTextString();
        result.registration.department = mRegistrationDepartamentElement.getTextString();

        return result;
    }

    @Override
    public final void updateDocument(ViewGroup layoutContent, Document document, boolean withPhoto) {
        // The cast fails with a ClassCastException for any document that is not a RuPassport.
        RuPassport passport = (RuPassport) document;
        initViews(layoutContent);

        mDocumentNameElement.setText(passport.name);
        mDocumentScansElement.setDocumentInfo(passport);

        mPassportSerialElement.setText(passport.serial);
        mPassportNumberElement.setText(passport.number);

        // With no person, the person fields are not touched at all, so whatever text they already
        // held stays on screen.
        if (passport.person != null) {
            mLastNameElement.setText(passport.person.lastName);
            mFirstNameElement.setText(passport.person.firstName);
            mMiddleNameElement.setText(passport.person.middleName);
            mBirthDateElement.setDate(passport.person.birthDate);
            mBirthPlaceElement.setText(passport.person.birthPlace);
        }

        mDeliveredByElement.setText(passport.deliveredBy);
        mDeliveryDateElement.setDate(passport.getDeliveryDate());
        mDeliverySubdivisionCodeElement.setText(passport.code);

        // Same for registration: a null registration, or a null residence, leaves those elements
        // as they were instead of clearing them.
        if (passport.registration != null) {
            mRegistrationDateElement.setDate(passport.registration.date);
            mRegistrationDepartamentElement.setText(passport.registration.department);

            if (passport.registration.residence != null) {
                mRegistrationRegionElement.setText(passport.registration.residence.region);
                mRegistrationDistrictElement.setText(passport.registration.residence.district);
                mRegistrationPointElement.setText(passport.registration.residence.point);
                mRegistrationStreetElement.setText(passport.registration.residence.street);
                mRegistrationBuildingElement.setText(passport.registration.residence.building);
                mRegistrationCorpusElement.setText(passport.registration.residence.corpus);
                mRegistrationFlatElement.setText(passport.registration.residence.apartment);
            }
        }

        // The photo is shown only when the caller asks for it and the layout actually has a photo
        // view.
        if (withPhoto && mPhotoElement != null) {
            EditDocumentUtils.showPhoto(passport, mPhotoElement);
        }

        // Stored even when withPhoto is false, so a later createDocumentFromText carries this
        // passport's photo into its result.
        photo = passport.getPhoto();
    }

    /**
     * Shared between updateDocument, which writes it, and createDocumentFromText, which reads it;
     * it stays null until updateDocument has run once.
     */
    private StorableObject photo;

    @Override
    protected final void initViews(ViewGroup layoutContent) {
        super.initViews(layoutContent);
        // Runs after the parent setup so the inherited name and scans elements exist before
        // linkNext uses mDocumentNameElement below.
        ButterKnife.inject(this, layoutContent);

        EditDocumentUtils.linkNext(mDocumentNameElement, mPassportSerialElement);
        // mPhotoElement is passed here and to linkAfterPhoto even when the layout had no photo
        // view and it is null.
        EditDocumentUtils.linkNext(mBirthDateElement, mPhotoElement);
        EditDocumentUtils.linkAfterPhoto(mPhotoElement, mBirthPlaceElement);
        if (mPhotoElement != null) {
            EditDocumentUtils.setupPhoto(RuPassport.class, mPhotoElement);
            // The base class's photoHandler gets the photo view only when one exists, so without a
            // photo view it keeps whatever element it held before.
            photoHandler.photoElement = mPhotoElement;
        }
    }
}
