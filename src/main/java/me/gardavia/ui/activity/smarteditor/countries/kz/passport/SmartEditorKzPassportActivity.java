/*
 * Provides the edit form for a KzPassport document. The fields come from passport.json by key, and
 * three of them start with resource defaults: name, type and state code. createDocument sets the
 * same three values on a blank document. fillFields copies a stored passport into the fields,
 * turning the sex code into a list option. buildDocument reverses this into a new passport with
 * the old uid, taking the sex code from the selected option's code and the photo from the old
 * document.
 */
package me.gardavia.ui.activity.smarteditor.countries.kz.passport;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.kz.KzPassport;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.photo.PhotoField;

import ru.tinkoff.core.smartfields.types.DateField;
import ru.tinkoff.core.smartfields.types.ListField;
import ru.tinkoff.core.smartfields.SmartField;

public class SmartEditorKzPassportActivity extends SmartEditorBaseActivity {

    private SmartField<String> documentName;
    private ScansField documentScans;
    private SmartField<String> type;
    private SmartField<String> stateCode;
    private SmartField<String> passportNumber;
    private SmartField<String> surname;
    private SmartField<String> name;
    private SmartField<String> surnameLat;
    private SmartField<String> nameLat;
    private PhotoField documentPhoto;
    /**
     * The position of each option in this list must equal its code, because fillFields looks
     * options up by index and buildDocument stores the code.
     */
    private ListField sex;
    private DateField dateOfBirth;
    private SmartField<String> placeOfBirth;
    private SmartField<String> nationality;
    private SmartField<String> innNumber;
    private DateField dateOfDelivery;
    private DateField expirationDate;
    private SmartField<String> deliveredBy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same string resource gives the default document name in bindFields and
        // createDocument.
        setTitle(R.string.kz_passport_name_default_value);
    }

    @Override
    protected final String getJsonPath() {
        return "smartfields/kz/passport.json";
    }

    @Override
    protected final void bindFields() {
        // Each cast must match the type of the field registered under the key in passport.json, or
        // a ClassCastException is thrown.
        documentName = (SmartField<String>) SmartField.getField("document_name");
        documentScans = (ScansField) SmartField.getField("document_scans");
        type = (SmartField<String>) SmartField.getField("type");
        stateCode = (SmartField<String>) SmartField.getField("state_code");
        passportNumber = (SmartField<String>) SmartField.getField("passport_number");
        surname = (SmartField<String>) SmartField.getField("surname");
        name = (SmartField<String>) SmartField.getField("name");
        surnameLat = (SmartField<String>) SmartField.getField("surname_lat");
        nameLat = (SmartField<String>) SmartField.getField("name_lat");
        documentPhoto = (PhotoField) SmartField.getField("document_photo");
        sex = (ListField) SmartField.getField("sex");
        dateOfBirth = (DateField) SmartField.getField("date_of_birth");
        placeOfBirth = (SmartField<String>) SmartField.getField("place_of_birth");
        nationality = (SmartField<String>) SmartField.getField("nationality");
        innNumber = (SmartField<String>) SmartField.getField("inn_number");
        dateOfDelivery = (DateField) SmartField.getField("date_of_delivery");
        expirationDate = (DateField) SmartField.getField("expiration_date");
        deliveredBy = (SmartField<String>) SmartField.getField("delivery_by");

        // These three defaults stay on screen unless fillFields overwrites them from the loaded
        // passport.
        documentName.setValue((String) getString(R.string.kz_passport_name_default_value));
        type.setValue((String) getString(R.string.kz_passport_type_default_value));
        stateCode.setValue((String) getString(R.string.kz_passport_state_code));
    }

    @Override
    protected final Document createDocument() {
        KzPassport document = new KzPassport();
        document.name = getString(R.string.kz_passport_name_default_value);
        // Kind and code use the same resources as the type and state code field defaults, so a new
        // passport matches an untouched form.
        document.setKind(getString(R.string.kz_passport_type_default_value));
        document.setCode(getString(R.string.kz_passport_state_code));
        return document;
    }

    @Override
    protected final void fillScansCount(Document document) {
        // Shows only the number of attached scans.
        documentScans.setValue(document.scans.size());
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected final void fillFields(Document document) {
        KzPassport passport = (KzPassport) document;

        if (passport.name != null) {
            documentName.setValue(passport.name);
        }

        // Kind and code are overwritten even when null, unlike the name just above, which keeps
        // its default when null.
        type.setValue(passport.getKind());
        stateCode.setValue(passport.getCode());
        passportNumber.setValue(passport.getNumber());
        surname.setValue(passport.getPerson().lastName);
        surnameLat.setValue(passport.getPerson().lastNameEn);
        name.setValue(passport.getPerson().firstName);
        nameLat.setValue(passport.getPerson().firstNameEn);

        if (passport.getPerson().photo != null) {
            documentPhoto.setPhotoUid(passport.getPerson().photo.getUid());
        }

        // the sex code is the position of the option in the list
        if (passport.getPerson().sexCode != null) {
            // For example, a code of 1 selects the second option. With no code, the field keeps
            // its bound value.
            sex.setValue(sex.getOptions().get(passport.getPerson().sexCode));
        }

        dateOfBirth.setValue(passport.getPerson().birthDate);
        placeOfBirth.setValue(passport.getPerson().birthPlace);
        nationality.setValue(passport.getPerson().citizenshipCountry);
        innNumber.setValue(passport.getIin());
        dateOfDelivery.setValue(passport.getDates().delivery);
        expirationDate.setValue(passport.getDates().expiration);
        deliveredBy.setValue(passport.getDeliveredBy());
    }

    @Override
    protected final Document buildDocument(Document oldDocument) {
        KzPassport oldPassport = (KzPassport) oldDocument;
        // The new object keeps the old uid, so it replaces the stored document; data the form does
        // not cover is lost unless copied, as the photo is below.
        KzPassport passport = new KzPassport(oldDocument.getUid());

        passport.name = documentName.getStringValue();
        passport.setKind(type.getStringValue());
        passport.setCode(stateCode.getStringValue());
        passport.setNumber(passportNumber.getStringValue());
        passport.getPerson().firstName = name.getStringValue();
        passport.getPerson().lastName = surname.getStringValue();
        passport.getPerson().firstNameEn = nameLat.getStringValue();
        passport.getPerson().lastNameEn = surnameLat.getStringValue();
        // The fields never build a photo, so the old reference is kept.
        passport.getPerson().photo = oldPassport.getPhoto();

        if (dateOfBirth.getValue() != null) {
            passport.getPerson().birthDate = new DateWithFormatting(dateOfBirth.getValue());
        }

        passport.getPerson().birthPlace = placeOfBirth.getStringValue();
        passport.getPerson().citizenshipCountry = nationality.getStringValue();
        passport.setIin(innNumber.getStringValue());

        // Reading the option's code means that loading this passport again selects the same option
        // only if codes match positions.
        if (sex.getSelectedOption() != null) {
            passport.getPerson().sexCode = sex.getSelectedOption().getCode();
        }

        // An empty date assigns nothing, so the constructor's value stays; the birth date above
        // works the same way.
        if (dateOfDelivery.getValue() != null) {
            passport.getDates().delivery = new DateWithFormatting(dateOfDelivery.getValue());
        }

        if (expirationDate.getValue() != null) {
            passport.getDates().expiration = new DateWithFormatting(expirationDate.getValue());
        }

        passport.setDeliveredBy(deliveredBy.getStringValue());
        return passport;
    }

    @Override
    protected final String getPhotoUid(Document document) {
        KzPassport passport = (KzPassport) document;
        // Gives null when the passport has no photo.
        return passport.getPerson().photo == null ? null : passport.getPerson().photo.getUid();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final PhotoField getPhotoField() {
        // Returns the field bound under document_photo, or null before bindFields runs.
        return documentPhoto;
    }

}
