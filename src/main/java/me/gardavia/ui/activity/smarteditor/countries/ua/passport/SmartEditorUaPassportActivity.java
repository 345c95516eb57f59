/*
 * Provides the editor screen for a Ukrainian passport on top of SmartEditorBaseActivity, which
 * calls the overridden hooks. bindFields resolves each smart field from the passport config by its
 * key. fillFields copies a stored UaPassport into those fields, mostly skipping null values, and
 * buildDocument builds a new UaPassport with the same uid from the field values. The photo is
 * handled apart from the other fields: the field only receives the photo's uid, and the photo
 * object is carried over from the edited passport when the document is rebuilt.
 */
package me.gardavia.ui.activity.smarteditor.countries.ua.passport;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.ua.UaPassport;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.photo.PhotoField;

import ru.tinkoff.core.smartfields.fields.DateField;
import ru.tinkoff.core.smartfields.SmartField;

public class SmartEditorUaPassportActivity extends SmartEditorBaseActivity {

    /**
     * The personal fields map to passport.person: surname to lastName, first name to firstName,
     * patronymic to middleName, plus the birth date, photo and birth place.
     */
    private SmartField<String> surnameField;
    private SmartField<String> firstNameField;
    private SmartField<String> patronymicField;
    private DateField birthDateField;
    private PhotoField photoField;
    private SmartField<String> birthPlaceField;
    private SmartField<String> deliveredByField;
    private DateField deliveryDateField;
    /**
     * The address fields map to registration.residence: locality to point, house to building,
     * housing to corpus, and region, district, street and apartment by the same name.
     */
    private SmartField<String> regionField;
    private SmartField<String> districtField;
    private SmartField<String> localityField;
    private SmartField<String> streetField;
    private SmartField<String> houseField;
    private SmartField<String> housingField;
    private SmartField<String> apartmentField;
    private SmartField<String> registrationAuthorityField;
    private DateField registrationDateField;

    private SmartField<String> nameField;
    private ScansField scansField;
    private SmartField<String> seriesField;
    private SmartField<String> numberField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title uses the same string resource as the default document name set in bindFields
        // and createDocument.
        setTitle(R.string.passport_name_default_value);
    }

    @Override
    protected final String getConfigPath() {
        // This is the relative path of the field configuration the base class builds this screen
        // from.
        return "smartfields/ua/passport.json";
    }

    @Override
    protected final void bindFields() {
        nameField = (SmartField<String>) SmartField.findByKey("document_name");
        scansField = (ScansField) SmartField.findByKey("document_scans");
        seriesField = (SmartField<String>) SmartField.findByKey("series");
        numberField = (SmartField<String>) SmartField.findByKey("number");
        surnameField = (SmartField<String>) SmartField.findByKey("surname");
        firstNameField = (SmartField<String>) SmartField.findByKey("name");
        patronymicField = (SmartField<String>) SmartField.findByKey("patronymic");
        birthDateField = (DateField) SmartField.findByKey("date_of_birth");
        // The photo field is returned by getPhotoField, so it stays null until bindFields has run.
        photoField = (PhotoField) SmartField.findByKey("photo");
        birthPlaceField = (SmartField<String>) SmartField.findByKey("place_of_birth");
        deliveredByField = (SmartField<String>) SmartField.findByKey("delivery_by");
        deliveryDateField = (DateField) SmartField.findByKey("date_of_delivery");
        regionField = (SmartField<String>) SmartField.findByKey("region");
        districtField = (SmartField<String>) SmartField.findByKey("district");
        localityField = (SmartField<String>) SmartField.findByKey("locality");
        streetField = (SmartField<String>) SmartField.findByKey("street");
        houseField = (SmartField<String>) SmartField.findByKey("house");
        housingField = (SmartField<String>) SmartField.findByKey("housing");
        apartmentField = (SmartField<String>) SmartField.findByKey("apartment");
        registrationAuthorityField = (SmartField<String>) SmartField.findByKey("registration_authority");
        registrationDateField = (DateField) SmartField.findByKey("registration_date");

        // The field is prefilled with the default name, and fillFields replaces it only when the
        // stored passport has a non-null name.
        nameField.setValue(getString(R.string.passport_name_default_value));
    }

    @Override
    protected final Document createDocument() {
        // A new passport starts blank except for the default name.
        UaPassport document = new UaPassport();
        document.name = getString(R.string.passport_name_default_value);
        return document;
    }

    @Override
    protected final void updateScansCount(Document document) {
        // The count is the size of the document's scans list, which must not be null.
        scansField.setValue(document.scans.size());
    }

    @Override
    protected final void fillFields(Document document) {
        // The document must be a UaPassport, or this cast throws ClassCastException.
        UaPassport passport = (UaPassport) document;
        if (passport.name != null) {
            nameField.setValue(passport.name);
        }
        // These null guards leave the field's current content unchanged instead of writing null
        // into it.
        if (passport.serial != null) {
            seriesField.setValue(passport.serial);
        }
        if (passport.number != null) {
            numberField.setValue(passport.number);
        }
        // Surname, first name, birth date, birth place, issuer and issue date are written without
        // guards. person, dates, registration and residence must therefore be non-null.
        surnameField.setValue(passport.person.lastName);
        firstNameField.setValue(passport.person.firstName);
        if (passport.person.middleName != null) {
            patronymicField.setValue(passport.person.middleName);
        }
        birthDateField.setDate(passport.person.birthDate);
        // Only the photo's uid is handed to the field. The photo object itself is restored in
        // buildDocument from the edited passport.
        if (passport.person.photo != null) {
            photoField.setPhotoUid(passport.person.photo.getUid());
        }
        birthPlaceField.setValue(passport.person.birthPlace);
        deliveredByField.setValue(passport.deliveredBy);
        deliveryDateField.setDate(passport.dates.delivery);
        // Each address part is guarded separately, so a passport with only a region and a street
        // fills just those two fields.
        if (passport.registration.residence.region != null) {
            regionField.setValue(passport.registration.residence.region);
        }
        if (passport.registration.residence.district != null) {
            districtField.setValue(passport.registration.residence.district);
        }
        if (passport.registration.residence.point != null) {
            localityField.setValue(passport.registration.residence.point);
        }
        if (passport.registration.residence.street != null) {
            streetField.setValue(passport.registration.residence.street);
        }
        if (passport.registration.residence.building != null) {
            houseField.setValue(passport.registration.residence.building);
        }
        if (passport.registration.residence.corpus != null) {
            housingField.setValue(passport.registration.residence.corpus);
        }
        if (passport.registration.residence.apartment != null) {
            apartmentField.setValue(passport.registration.residence.apartment);
        }
        if (passport.registration.department != null) {
            registrationAuthorityField.setValue(passport.registration.department);
        }
        // The registration date is guarded, while the delivery date above is passed to setDate
        // even when null.
        if (passport.registration.date != null) {
            registrationDateField.setDate(passport.registration.date);
        }
    }

    @Override
    protected final Document buildDocument(Document document) {
        // This cast is used only to carry the existing photo over to the new passport.
        UaPassport passport = (UaPassport) document;
        // The new passport keeps the edited document's uid, and every other value comes from the
        // fields or from the photo below.
        UaPassport uaPassport = new UaPassport(document.getUid());
        uaPassport.name = nameField.getValue();
        // An empty series or number leaves the value that the new UaPassport was constructed with.
        if (seriesField.getValue() != null) {
            uaPassport.serial = seriesField.getValue();
        }
        if (numberField.getValue() != null) {
            uaPassport.number = numberField.getValue();
        }
        uaPassport.person.firstName = firstNameField.getValue();
        uaPassport.person.lastName = surnameField.getValue();
        if (patronymicField.getValue() != null) {
            uaPassport.person.middleName = patronymicField.getValue();
        }
        if (birthDateField.getDate() != null) {
            uaPassport.person.birthDate = new DateWithFormatting(birthDateField.getDate());
        }
        // The photo is carried over from the document being edited
        uaPassport.person.photo = passport.getPhoto();
        // Birth place and issuer are copied unguarded, so an empty field stores whatever getValue
        // returns.
        uaPassport.person.birthPlace = birthPlaceField.getValue();
        uaPassport.deliveredBy = deliveredByField.getValue();
        if (deliveryDateField.getDate() != null) {
            uaPassport.dates.delivery = new DateWithFormatting(deliveryDateField.getDate());
        }
        // The address parts are copied even when null, unlike fillFields, which skips null parts
        // when loading.
        uaPassport.registration.residence.region = regionField.getValue();
        uaPassport.registration.residence.district = districtField.getValue();
        uaPassport.registration.residence.point = localityField.getValue();
        uaPassport.registration.residence.street = streetField.getValue();
        uaPassport.registration.residence.building = houseField.getValue();
        uaPassport.registration.residence.corpus = housingField.getValue();
        uaPassport.registration.residence.apartment = apartmentField.getValue();
        uaPassport.registration.department = registrationAuthorityField.getValue();
        // The registration date is wrapped only when one was entered.
        if (registrationDateField.getDate() != null) {
            uaPassport.registration.date = new DateWithFormatting(registrationDateField.getDate());
        }
        return uaPassport;
    }

    @Override
    public final PhotoField getPhotoField() {
        // The base class reaches the photo field through this accessor.
        return photoField;
    }

    @Override
    protected final String getPhotoUid(Document document) {
        // This returns the stored photo's uid, or null when the passport has no photo.
        UaPassport passport = (UaPassport) document;
        return passport.person.photo == null ? null : passport.person.photo.getUid();
    }
}
