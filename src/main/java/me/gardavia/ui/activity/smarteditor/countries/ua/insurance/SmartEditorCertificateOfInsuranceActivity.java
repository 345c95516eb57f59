/*
 * Edits a Ukrainian pension insurance certificate. bindFields looks up thirteen smart fields by
 * schema key and seeds the document name. fillFields copies a UaPensionInsuranceCertificate into
 * those fields. collectDocument builds a new certificate with the source uid from their values.
 * The fields are assigned only in bindFields, so it must run before the other two methods read
 * them.
 */
package me.gardavia.ui.activity.smarteditor.countries.ua.insurance;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.ua.UaPensionInsuranceCertificate;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.DateField;

/**
 * Активность для редактирования пенсионного страхового свидетельства Украины
 */
public class SmartEditorCertificateOfInsuranceActivity extends SmartEditorBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ua_pension_insurance_certificate_name_default_value);
    }

    @Override
    protected final String getSchemaPath() {
        return "smartfields/ua/certificate_of_insurance.json";
    }

    // Поля
    private SmartField<String> documentName;
    private ScansField scans;
    private SmartField<String> certificateNumber;
    private SmartField<String> surname;
    private SmartField<String> name;
    private SmartField<String> patronymic;
    private DateField dateOfBirth;
    /**
     * Holds the issuing authority, which is stored in the document's deliveredBy rather than in a
     * place field.
     */
    private SmartField<String> placeOfIssue;
    private SmartField<String> placeOfBirth;
    private SmartField<String> number;
    private DateField dateOfIssue;
    private SmartField<String> series;
    /**
     * Bound to the "number_below" key and stored in service.number1.
     */
    private SmartField<String> numberBelow;

    @Override
    protected final void bindFields() {
        documentName = (SmartField<String>) SmartField.find("document_name");
        scans = (ScansField) SmartField.find("document_scans");
        certificateNumber = (SmartField<String>) SmartField.find("number_of_certificate");
        surname = (SmartField<String>) SmartField.find("surname");
        name = (SmartField<String>) SmartField.find("name");
        patronymic = (SmartField<String>) SmartField.find("patronymic");
        dateOfBirth = (DateField) SmartField.find("date_of_birth");
        placeOfIssue = (SmartField<String>) SmartField.find("place_of_issue");
        placeOfBirth = (SmartField<String>) SmartField.find("place_of_birth");
        number = (SmartField<String>) SmartField.find("number");
        numberBelow = (SmartField<String>) SmartField.find("number_below");
        dateOfIssue = (DateField) SmartField.find("date_of_issue");
        series = (SmartField<String>) SmartField.find("series");
        // The default name shown until fillFields replaces it with a non-null stored name.
        documentName.setValue(getString(R.string.ua_pension_insurance_certificate_name_default_value));
    }

    @Override
    protected final Document createDocument() {
        final UaPensionInsuranceCertificate document = new UaPensionInsuranceCertificate();
        // Matches the default that bindFields puts into the name field.
        document.name = getString(R.string.ua_pension_insurance_certificate_name_default_value);
        return document;
    }

    @Override
    protected final void bindScanCount(Document document) {
        // The field receives only a count; for example, four scans yield 4.
        scans.setValue(document.scans.size());
    }

    @Override
    protected final void fillFields(Document document) {
        // Throws ClassCastException for any other Document subtype.
        final UaPensionInsuranceCertificate doc = (UaPensionInsuranceCertificate) document;
        // A null stored name keeps the default from bindFields, so an unnamed certificate still
        // shows the default title.
        if (doc.name != null) {
            documentName.setValue(doc.name);
        }
        certificateNumber.setValue(doc.certificateNumber);
        surname.setValue(doc.person.lastName);
        name.setValue(doc.person.firstName);
        patronymic.setValue(doc.person.middleName);
        // Read through getBirthPlace, while collectDocument writes person.birthPlace directly.
        placeOfBirth.setValue(doc.person.getBirthPlace());
        placeOfIssue.setValue(doc.deliveredBy);
        number.setValue(doc.number);
        // Passed as stored, null included; collectDocument, in contrast, skips empty date fields.
        dateOfBirth.setValue(doc.person.birthDate);
        numberBelow.setValue(doc.service.number1);
        series.setValue(doc.serial);
        // Read through getDeliveryDate, while collectDocument writes dates.delivery directly.
        dateOfIssue.setValue(doc.getDeliveryDate());
    }

    @Override
    protected final Document collectDocument(Document sourceDocument) {
        // Keeps the source uid, so the result identifies the same certificate.
        UaPensionInsuranceCertificate out = new UaPensionInsuranceCertificate(sourceDocument.getUid());
        out.name = documentName.getValue();
        out.person.firstName = name.getValue();
        out.person.lastName = surname.getValue();
        out.person.middleName = patronymic.getValue();
        out.deliveredBy = placeOfIssue.getValue();
        // An empty date field leaves dates.delivery as the constructor set it; birthDate below
        // follows the same rule.
        if(dateOfIssue.getDate()!=null) {
            out.dates.delivery = new DateWithFormatting(dateOfIssue.getDate());
        }
        if (dateOfBirth.getDate()!=null) {
            out.person.birthDate = new DateWithFormatting(dateOfBirth.getDate());
        }
        out.number = number.getValue();
        out.serial = series.getValue();
        out.service.number1 = numberBelow.getValue();
        // The certificate number is stored separately from number and serial, each taken from its
        // own field.
        out.certificateNumber = certificateNumber.getValue();
        out.person.birthPlace = placeOfBirth.getValue();
        out.service.number1 = numberBelow.getValue();
        return out;
    }
}
