/*
 * Provides the edit form for a KzID document. getJsonPath names the form's layout, and bindFields
 * looks up every field by its key. Then either createDocument supplies a blank document, or
 * fillFields copies a stored one into the fields. On save, buildDocument reads the fields back
 * into a new KzID that keeps the old document's uid. The fields stay null until bindFields runs,
 * so the fill, build and photo methods rely on it being called first.
 */
package me.gardavia.ui.activity.smarteditor.countries.kz.certificate;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.kz.KzID;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.photo.PhotoField;

import ru.tinkoff.core.smartfields.types.DateField;
import ru.tinkoff.core.smartfields.SmartField;

public class SmartEditorKzCertificateActivity extends SmartEditorBaseActivity {

    /**
     * Each field is null until bindFields assigns it the field registered under its key in
     * certificate.json.
     */
    private SmartField<String> documentName;
    private ScansField documentScans;
    private SmartField<String> number;
    private SmartField<String> surname;
    private SmartField<String> name;
    private SmartField<String> patronymic;
    private PhotoField photo;
    private DateField dateOfBirth;
    private SmartField<String> placeOfBirth;
    private SmartField<String> nationality;
    private SmartField<String> numberIin;
    private DateField deliveryDate;
    private DateField validUntil;
    private SmartField<String> deliveredBy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title uses the same string resource that bindFields and createDocument use for the
        // default document name.
        setTitle(R.string.kz_identification_reference_name_default_value);
    }

    @Override
    protected final String getJsonPath() {
        return "smartfields/kz/certificate.json";
    }

    @Override
    protected final void bindFields() {
        // The cast must match the type of the field registered under this key, or a
        // ClassCastException is thrown; the String casts are unchecked.
        documentName = (SmartField<String>) SmartField.getField("document_name");
        documentScans = (ScansField) SmartField.getField("document_scans");
        number = (SmartField<String>) SmartField.getField("number");
        surname = (SmartField<String>) SmartField.getField("surname");
        name = (SmartField<String>) SmartField.getField("name");
        patronymic = (SmartField<String>) SmartField.getField("patronymic");
        photo = (PhotoField) SmartField.getField("photo");
        dateOfBirth = (DateField) SmartField.getField("date_of_birth");
        placeOfBirth = (SmartField<String>) SmartField.getField("place_of_birth");
        nationality = (SmartField<String>) SmartField.getField("nationality");
        numberIin = (SmartField<String>) SmartField.getField("number_iin");
        deliveryDate = (DateField) SmartField.getField("delivery_date");
        validUntil = (DateField) SmartField.getField("valid_until");
        // Looked up under the key delivery_by; the key must match the JSON exactly, or there is no
        // field to cast.
        deliveredBy = (SmartField<String>) SmartField.getField("delivery_by");

        // A fresh form shows the default name. fillFields replaces it only when the loaded
        // document's name is non-null, so a document without a name keeps this default.
        documentName.setValue((String) getString(R.string.kz_identification_reference_name_default_value));
    }

    @Override
    protected final Document createDocument() {
        KzID document = new KzID();
        // Matches the default shown in the name field, so a new document and an untouched form
        // give the same name.
        document.name = getString(R.string.kz_identification_reference_name_default_value);
        return document;
    }

    @Override
    protected final void fillScansCount(Document document) {
        // Shows how many scans the document holds, not the scans themselves.
        documentScans.setValue(document.scans.size());
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected final void fillFields(Document document) {
        KzID certificate = (KzID) document;

        if (certificate.name != null) {
            documentName.setValue(certificate.name);
        }

        number.setValue(certificate.getNumber());
        surname.setValue(certificate.getPerson().lastName);
        name.setValue(certificate.getPerson().firstName);
        patronymic.setValue(certificate.getPerson().middleName);

        // Only the photo's uid goes into the form; with no photo, the photo field is left as
        // bound.
        if (certificate.getPerson().photo != null) {
            photo.setPhotoUid(certificate.getPerson().photo.getUid());
        }

        dateOfBirth.setValue(certificate.getPerson().birthDate);
        placeOfBirth.setValue(certificate.getPerson().birthPlace);
        nationality.setValue(certificate.getPerson().citizenshipCountry);
        numberIin.setValue(certificate.getIin());
        deliveryDate.setValue(certificate.getDates().delivery);
        validUntil.setValue(certificate.getDates().expiration);
        deliveredBy.setValue(certificate.getDeliveredBy());
    }

    @Override
    protected final Document buildDocument(Document oldDocument) {
        KzID oldCertificate = (KzID) oldDocument;
        // A new object with the old uid stands in for the old document. Data the form does not
        // read is lost unless it is copied over, as the photo is below.
        KzID certificate = new KzID(oldDocument.getUid());

        certificate.name = documentName.getStringValue();
        certificate.setNumber(number.getStringValue());
        certificate.getPerson().firstName = name.getStringValue();
        certificate.getPerson().lastName = surname.getStringValue();
        certificate.getPerson().middleName = patronymic.getStringValue();
        // The fields never build a photo, so the reference comes from the old document unchanged.
        certificate.getPerson().photo = oldCertificate.getPhoto();

        // An empty date field assigns nothing, so the new object keeps whatever birth date its
        // constructor gave it; the same holds for the two dates below.
        if (dateOfBirth.getValue() != null) {
            certificate.getPerson().birthDate = new DateWithFormatting(dateOfBirth.getValue());
        }

        certificate.getPerson().birthPlace = placeOfBirth.getStringValue();
        certificate.getPerson().citizenshipCountry = nationality.getStringValue();
        certificate.setIin(numberIin.getStringValue());

        if (deliveryDate.getValue() != null) {
            certificate.getDates().delivery = new DateWithFormatting(deliveryDate.getValue());
        }

        if (validUntil.getValue() != null) {
            certificate.getDates().expiration = new DateWithFormatting(validUntil.getValue());
        }

        certificate.setDeliveredBy(deliveredBy.getStringValue());
        return certificate;
    }

    @Override
    protected final String getPhotoUid(Document document) {
        KzID certificate = (KzID) document;
        // Gives null when there is no photo, instead of failing on the missing reference.
        return certificate.getPerson().photo == null ? null : certificate.getPerson().photo.getUid();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final PhotoField getPhotoField() {
        // Returns the field bound in bindFields, or null if called before binding.
        return photo;
    }

}
