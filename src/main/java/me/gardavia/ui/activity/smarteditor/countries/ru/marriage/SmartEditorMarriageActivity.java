/*
 * Edits a Russian marriage certificate (RuMarriageCertificate) through a form of smart fields.
 * initFields binds each field by its name in the definition at getSmartFieldsPath and must run
 * before the other methods, which dereference those fields. fillFields copies the certificate's
 * number, the husband's and wife's names, birth data and the registration details into the form,
 * and collectDocument builds a new certificate from the form's values with the original uid. Dates
 * go both ways, but on collection they are written only when the form holds one.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.marriage;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuMarriageCertificate;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;

import ru.tinkoff.core.smartfields.fields.DateField;
import ru.tinkoff.core.smartfields.SmartField;

public class SmartEditorMarriageActivity extends SmartEditorBaseActivity {

    private SmartField<String> documentNameField;
    private ScansField scansField;

    private SmartField<String> certificateSeriesField;
    private SmartField<String> certificateNumberField;
    private SmartField<String> actRecordNumberField;
    private SmartField<String> surnameHusbandField;
    private SmartField<String> nameHusbandField;
    private SmartField<String> patronymicHusbandField;
    private SmartField<String> birthPlaceHusbandField;
    private SmartField<String> surnameWifeField;
    private SmartField<String> nameWifeField;
    private SmartField<String> patronymicWifeField;
    private SmartField<String> birthPlaceWifeField;
    private SmartField<String> placeOfRegistrationField;
    private DateField dateOfMarriageField;
    private DateField marriageRegistrationDateField;
    private DateField birthDateHusbandField;
    private DateField birthDateWifeField;
    private DateField dateOfRegistrationField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and the default document name share one string resource.
        setTitle(R.string.ru_marriage_certificate_name);
    }

    @Override
    protected final String getSmartFieldsPath() {
        // Every name looked up in initFields has to exist in the field set defined at this path.
        return "smartfields/ru/marriage_certificate.json";
    }

    /**
     * Only the raw SmartField type is checked at runtime for the generic casts; the ScansField and
     * DateField casts fail with ClassCastException if the definition gives another field type.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected final void initFields() {
        documentNameField = (SmartField<String>) SmartField.findByName("document_name");
        scansField = (ScansField) SmartField.findByName("document_scans");

        certificateSeriesField = (SmartField<String>) SmartField.findByName("certificate_series");
        certificateNumberField = (SmartField<String>) SmartField.findByName("certificate_number");
        actRecordNumberField = (SmartField<String>) SmartField.findByName("act_record_number");

        surnameHusbandField = (SmartField<String>) SmartField.findByName("surname_husband");
        nameHusbandField = (SmartField<String>) SmartField.findByName("name_husband");
        patronymicHusbandField = (SmartField<String>) SmartField.findByName("patronymic_husband");
        birthPlaceHusbandField = (SmartField<String>) SmartField.findByName("birth_place_husband");

        surnameWifeField = (SmartField<String>) SmartField.findByName("surname_wife");
        nameWifeField = (SmartField<String>) SmartField.findByName("name_wife");
        patronymicWifeField = (SmartField<String>) SmartField.findByName("patronymic_wife");
        birthPlaceWifeField = (SmartField<String>) SmartField.findByName("birth_place_wife");

        placeOfRegistrationField = (SmartField<String>) SmartField.findByName("place_of_registration");
        dateOfMarriageField = (DateField) SmartField.findByName("date_of_marriage");
        marriageRegistrationDateField = (DateField) SmartField.findByName("marriage_registration_date");

        birthDateHusbandField = (DateField) SmartField.findByName("birth_date_husband");
        birthDateWifeField = (DateField) SmartField.findByName("birth_date_wife");
        dateOfRegistrationField = (DateField) SmartField.findByName("date_of_registration");

        // Seeds the default name; fillFields keeps it when the stored certificate has no name.
        documentNameField.setValue(getString(R.string.ru_marriage_certificate_name));
    }

    @Override
    protected final Document createNewDocument() {
        RuMarriageCertificate marriageCertificate = new RuMarriageCertificate();
        marriageCertificate.name = getString(R.string.ru_marriage_certificate_name);
        return marriageCertificate;
    }

    @Override
    protected final void updateScansCount(Document document) {
        // document.scans is dereferenced directly, so it must not be null.
        scansField.setValue(document.scans.size());
    }

    @Override
    protected final void fillFields(Document document) {
        // The document must be a RuMarriageCertificate, or this cast throws ClassCastException.
        final RuMarriageCertificate marriageCertificate = (RuMarriageCertificate) document;

        if (marriageCertificate.name != null) {
            documentNameField.setValue(marriageCertificate.name);
        }

        certificateSeriesField.setValue(marriageCertificate.serial);
        certificateNumberField.setValue(marriageCertificate.number);
        // act, husband and wife are read without null checks, so the certificate must always carry
        // these nested objects.
        actRecordNumberField.setValue(marriageCertificate.act.recordNumber);
        surnameHusbandField.setValue(marriageCertificate.husband.lastName);
        nameHusbandField.setValue(marriageCertificate.husband.firstName);
        patronymicHusbandField.setValue(marriageCertificate.husband.middleName);
        birthPlaceHusbandField.setValue(marriageCertificate.husband.birthPlace);
        surnameWifeField.setValue(marriageCertificate.wife.lastName);
        nameWifeField.setValue(marriageCertificate.wife.firstName);
        patronymicWifeField.setValue(marriageCertificate.wife.middleName);
        birthPlaceWifeField.setValue(marriageCertificate.wife.birthPlace);
        placeOfRegistrationField.setValue(marriageCertificate.registrationPlace);

        dateOfMarriageField.setValue(marriageCertificate.marriageDate);
        // The marriage registration date is the act's date, kept apart from the marriage date
        // above.
        marriageRegistrationDateField.setValue(marriageCertificate.act.date);
        birthDateHusbandField.setValue(marriageCertificate.husband.birthDate);
        birthDateWifeField.setValue(marriageCertificate.wife.birthDate);
        // The form's registration date field maps to the certificate's delivery date.
        dateOfRegistrationField.setValue(marriageCertificate.getDeliveryDate());
    }

    @Override
    protected final Document collectDocument(Document document) {
        // A fresh certificate replaces the passed one, keeping only its uid; its constructor must
        // create act, husband and wife, since they are written to directly below.
        final RuMarriageCertificate marriageCertificate = new RuMarriageCertificate(document.getUid());
        marriageCertificate.name = documentNameField.getValue();

        // Text fields are copied as they are, null included, so clearing a field clears the stored
        // value.
        marriageCertificate.serial = certificateSeriesField.getValue();
        marriageCertificate.number = certificateNumberField.getValue();
        marriageCertificate.act.recordNumber = actRecordNumberField.getValue();
        marriageCertificate.husband.lastName = surnameHusbandField.getValue();
        marriageCertificate.husband.firstName = nameHusbandField.getValue();
        marriageCertificate.husband.middleName = patronymicHusbandField.getValue();
        marriageCertificate.husband.birthPlace = birthPlaceHusbandField.getValue();
        marriageCertificate.wife.lastName = surnameWifeField.getValue();
        marriageCertificate.wife.firstName = nameWifeField.getValue();
        marriageCertificate.wife.middleName = patronymicWifeField.getValue();
        marriageCertificate.wife.birthPlace = birthPlaceWifeField.getValue();
        marriageCertificate.registrationPlace = placeOfRegistrationField.getValue();

        // Dates, unlike text, are copied only when set; an empty date field leaves the new
        // certificate's default in place instead of writing null.
        if (dateOfMarriageField.getDateValue() != null) {
            marriageCertificate.marriageDate = new DateWithFormatting(dateOfMarriageField.getDateValue());
        }

        if (marriageRegistrationDateField.getDateValue() != null) {
            marriageCertificate.act.date = new DateWithFormatting(marriageRegistrationDateField.getDateValue());
        }

        if (birthDateHusbandField.getDateValue() != null) {
            marriageCertificate.husband.birthDate = new DateWithFormatting(birthDateHusbandField.getDateValue());
        }

        if (birthDateWifeField.getDateValue() != null) {
            marriageCertificate.wife.birthDate = new DateWithFormatting(birthDateWifeField.getDateValue());
        }

        if (dateOfRegistrationField.getDateValue() != null) {
            // Stores the registration date through the delivery date setter, mirroring
            // getDeliveryDate in fillFields.
            marriageCertificate.setDeliveryDate(new DateWithFormatting(dateOfRegistrationField.getDateValue()));
        }

        return marriageCertificate;
    }
}
