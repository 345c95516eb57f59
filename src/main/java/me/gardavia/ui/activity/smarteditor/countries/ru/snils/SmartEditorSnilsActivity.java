/*
 * Edits a Russian pension insurance certificate through a form loaded from
 * smartfields/ru/snils.json, with the base editor class calling the overrides. bindFields looks up
 * the fields by key and pre-fills the document name. fillFields copies a loaded
 * RuPensionInsuranceCertificate into the fields, and buildDocument reads them back into a new
 * certificate with the same uid. There is no list or photo field, so each value maps directly
 * between one form field and one document member, apart from wrapping dates.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.snils;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuPensionInsuranceCertificate;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.DateField;

/**
 * Активити для редактирования документа "Страховое пенсионное свидетельство"
 */
public class SmartEditorSnilsActivity extends SmartEditorBaseActivity {

    /**
     * All fields stay null until bindFields runs, and the other overrides use them without checks.
     */
    private SmartField<String> number;
    private SmartField<String> surname;
    private SmartField<String> name;
    private SmartField<String> middleName;
    private DateField birthDate;
    private SmartField<String> birthPlace;
    private DateField registrationDate;
    private SmartField<String> documentName;
    private ScansField documentScans;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ru_pension_insurance_name_default_value);
    }

    @Override
    protected final String getJsonAssetPath() {
        return "smartfields/ru/snils.json";
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void bindFields() {
        // Keys must match field ids in the snils asset, and each findField result is cast
        // unchecked to the member's type.
        documentName = SmartField.findField("document_name");
        documentScans = SmartField.findField("document_scans");
        number = SmartField.findField("number");
        surname = SmartField.findField("surname");
        name = SmartField.findField("name");
        middleName = SmartField.findField("middle_name");
        birthDate = SmartField.findField("date_of_birth");
        birthPlace = SmartField.findField("place_of_birth");
        registrationDate = SmartField.findField("date_of_registration");

        // This default stays in the form when a loaded document's name is null, because fillFields
        // skips the name in that case.
        documentName.setValue(getString(R.string.ru_pension_insurance_name_default_value));
    }

    @Override
    protected final Document createDocument() {
        RuPensionInsuranceCertificate document = new RuPensionInsuranceCertificate();
        document.name = getString(R.string.ru_pension_insurance_name_default_value);
        return document;
    }

    @Override
    protected final void updateScanCount(Document document) {
        // The scans field shows the size of the document's scans list.
        documentScans.setScanCount(document.scans.size());
    }

    @Override
    protected final void fillFields(Document _document) {
        RuPensionInsuranceCertificate document = (RuPensionInsuranceCertificate) _document;
        if (document.name != null)
            documentName.setValue(document.name);
        number.setValue(document.number);

        name.setValue(document.person.firstName);
        surname.setValue(document.person.lastName);
        middleName.setValue(document.person.middleName);

        birthDate.setDate(document.person.birthDate);
        // The birth place and registration date are read through getters, while buildDocument
        // writes the birth place directly and the date through a setter.
        birthPlace.setValue(document.person.getBirthPlace());
        registrationDate.setDate(document.getRegistrationDate());
    }

    @Override
    protected final Document buildDocument(Document _document) {
        // The new certificate keeps the source's uid, so it stands for the same document; anything
        // not set from the form keeps its constructor value.
        RuPensionInsuranceCertificate document = new RuPensionInsuranceCertificate(_document.getUid());
        document.name = documentName.getValue();
        document.number = number.getValue();
        document.person.firstName = name.getValue();
        document.person.lastName = surname.getValue();
        document.person.middleName = middleName.getValue();
        document.person.birthPlace = birthPlace.getValue();

        // A cleared date is skipped rather than wrapped, so the member keeps its constructor
        // value.
        if (birthDate.getDate() != null) document.person.birthDate =
                new DateWithFormatting(birthDate.getDate());

        // The registration date goes through the setter, and only when the form holds a date.
        if (registrationDate.getDate() != null) document.setRegistrationDate(
                new DateWithFormatting(registrationDate.getDate()));
        return document;
    }
}
