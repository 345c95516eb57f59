/*
 * Edits a Ukrainian identification number reference. bindFields binds eleven smart fields by
 * schema key and seeds the document name. fillFields copies a UaIdentificationNumberReference into
 * those fields, and collectDocument builds a new reference with the same uid from their values.
 * The fields are assigned only in bindFields, so it has to run before the other two methods read
 * them.
 */
package me.gardavia.ui.activity.smarteditor.countries.ua.id;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.ua.UaIdentificationNumberReference;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.DateField;

/**
 * Активность для редактирования справки об идентификационном номере Украины
 */
public class SmartEditorIdentificationNumberReferenceActivity extends SmartEditorBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ua_identification_number_reference_name_default_value);
    }

    @Override
    protected final String getSchemaPath() {
        return "smartfields/ua/identification_number.json";
    }

    //поля
    private SmartField<String> documentName;
    private ScansField scans;
    private SmartField<String> surname;
    private SmartField<String> name;
    private SmartField<String> patronymic;
    private SmartField<String> issued;
    private SmartField<String> idNumber;
    private DateField entryDate;
    private DateField deliveryDate;
    private SmartField<String> serviceNumber1;
    private SmartField<String> serviceNumber2;

    @Override
    protected final void bindFields() {
        documentName = (SmartField<String>) SmartField.find("document_name");
        scans = (ScansField) SmartField.find("document_scans");
        surname = (SmartField<String>) SmartField.find("surname");
        name = (SmartField<String>) SmartField.find("name");
        patronymic = (SmartField<String>) SmartField.find("patronymic");
        issued = (SmartField<String>) SmartField.find("issued");
        idNumber = (SmartField<String>) SmartField.find("id_number");
        // The key is spelled "entering_data" and must match the schema key exactly for the lookup
        // to find this field.
        entryDate = (DateField) SmartField.find("entering_data");
        deliveryDate = (DateField) SmartField.find("date_of_issue");
        serviceNumber1 = (SmartField<String>) SmartField.find("service_information_first");
        serviceNumber2 = (SmartField<String>) SmartField.find("service_information_second");
        // The default name stays visible unless fillFields replaces it with a non-null stored
        // name.
        documentName.setValue(getString(R.string.ua_identification_number_reference_name_default_value));
    }

    @Override
    protected final Document createDocument() {
        final UaIdentificationNumberReference document = new UaIdentificationNumberReference();
        // The same default name as the field, so a new document and its form agree.
        document.name = getString(R.string.ua_identification_number_reference_name_default_value);
        return document;
    }

    @Override
    protected final void bindScanCount(Document document) {
        // Only the number of scans reaches the field; for example, two scans show as 2.
        scans.setValue(document.scans.size());
    }

    @Override
    protected final void fillFields(Document document) {
        // Throws ClassCastException if another Document subtype is passed.
        final UaIdentificationNumberReference doc = (UaIdentificationNumberReference) document;

        // A null stored name leaves the default from bindFields in place, so an unnamed document
        // still shows the default title.
        if (doc.name != null) {
            documentName.setValue(doc.name);
        }
        surname.setValue(doc.person.lastName);
        name.setValue(doc.person.firstName);
        patronymic.setValue(doc.person.middleName);
        issued.setValue(doc.deliveredBy);
        idNumber.setValue(doc.number);
        // Dates are passed as stored, null included, whereas collectDocument checks each date
        // field for null.
        entryDate.setValue(doc.dates.entry);
        deliveryDate.setValue(doc.dates.delivery);
        serviceNumber1.setValue(doc.service.number1);
        serviceNumber2.setValue(doc.service.number2);
    }

    @Override
    protected final Document collectDocument(Document sourceDocument) {
        // Keeps the source uid, so the collected object identifies the same document.
        UaIdentificationNumberReference out = new UaIdentificationNumberReference(sourceDocument.getUid());
        out.name = documentName.getValue();
        out.person.firstName = name.getValue();
        out.person.lastName = surname.getValue();
        out.person.middleName = patronymic.getValue();
        out.deliveredBy = issued.getValue();
        // An empty date field leaves out.dates.entry as the constructor set it; the same holds for
        // delivery below.
        if(entryDate.getDate()!=null) {
            out.dates.entry = new DateWithFormatting(entryDate.getDate());
        }
        if(deliveryDate.getDate()!=null) {
            out.dates.delivery = new DateWithFormatting(deliveryDate.getDate());
        }
        // The id_number field is stored as the document's number.
        out.number = idNumber.getValue();
        out.service.number1 = serviceNumber1.getValue();
        // The two service fields map in order onto service.number1 and service.number2.
        out.service.number2 = serviceNumber2.getValue();
        return out;
    }
}
