/*
 * Maps a Russian vehicle insurance policy between a RuVehicleInsurancePolicy and smart fields
 * described by a JSON config. The mapped data is the series, the number, the contract period and
 * cost, and the insurer's name, address, phone and agent. bindFields caches each field by key and
 * presets the default name. fillFields copies a document into those fields, and collectDocument
 * builds a new document with the same uid from them, so bindFields has to run first. No photo
 * field is bound here.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.osago;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuVehicleInsurancePolicy;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.internal.Period;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.types.DateField;

public class SmartEditorRuVehicleInsurancePolicyActivity extends SmartEditorBaseActivity {

    private ScansField scansField;
    private SmartField<String> documentName;
    private SmartField<String> series;
    private SmartField<String> number;
    private DateField validFrom;
    private DateField validityFor;
    private SmartField<String> cost;
    private SmartField<String> companyName;
    private SmartField<String> companyAddress;
    private SmartField<String> phoneNumber;
    private SmartField<String> insuranceAgent;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ru_vehicle_insurance_name_default_value);
    }

    @Override protected final String getConfigPath() {
        return "smartfields/ru/osago.json";
    }

    /**
     * Each lookup is cast to the expected field type, so a field of another type under one of
     * these keys fails with ClassCastException. The preset name stays when fillFields meets a null
     * stored name.
     */
    @Override protected final void bindFields() {
        documentName = (SmartField<String>) SmartField.findByKey("document_name");
        scansField = (ScansField) SmartField.findByKey("document_scans");
        series = (SmartField<String>) SmartField.findByKey("series");
        number = (SmartField<String>) SmartField.findByKey("number");
        validFrom = (DateField) SmartField.findByKey("valid_from");
        validityFor = (DateField) SmartField.findByKey("validity_for");
        cost = (SmartField<String>) SmartField.findByKey("cost");
        companyName = (SmartField<String>) SmartField.findByKey("company_name");
        companyAddress = (SmartField<String>) SmartField.findByKey("company_address");
        phoneNumber = (SmartField<String>) SmartField.findByKey("phone_number");
        insuranceAgent = (SmartField<String>) SmartField.findByKey("insurance_agent");

        documentName.setValue(getString(R.string.ru_vehicle_insurance_name_default_value));
    }

    /**
     * Uses the same default name that bindFields writes into the document name field.
     */
    @Override protected final Document createDocument() {
        RuVehicleInsurancePolicy document = new RuVehicleInsurancePolicy();
        document.name = getString(R.string.ru_vehicle_insurance_name_default_value);
        return document;
    }

    @Override protected final void updateScanCount(Document document) {
        scansField.setValue(document.scans.size());
    }

    /**
     * contract, its period and company are dereferenced without null checks, so the document must
     * carry all of them.
     */
    @Override protected final void fillFields(Document document) {
        RuVehicleInsurancePolicy osagoDocument = (RuVehicleInsurancePolicy) document;
        if (osagoDocument.name != null) {
            documentName.setValue(osagoDocument.name);
        }
        series.setValue(osagoDocument.serial);
        number.setValue(osagoDocument.number);
        // The start and end of the contract period fill two separate date fields, and
        // collectDocument joins them back into one Period.
        validFrom.setDate(osagoDocument.contract.getPeriod().begin);
        validityFor.setDate(osagoDocument.contract.getPeriod().end);
        cost.setValue(osagoDocument.contract.getCost());
        companyName.setValue(osagoDocument.company.getName());
        companyAddress.setValue(osagoDocument.company.getAddress());
        phoneNumber.setValue(osagoDocument.company.getPhone());
        insuranceAgent.setValue(osagoDocument.company.getAgent());
    }

    /**
     * Builds a fresh policy that carries the old uid, so scans and any value not assigned below
     * come from the constructor rather than the old record.
     */
    @Override protected final Document collectDocument(Document emptyDocument) {
        RuVehicleInsurancePolicy document = new RuVehicleInsurancePolicy(emptyDocument.getUid());

        document.name = documentName.getValue();
        document.serial = series.getValue();
        document.number = number.getValue();
        // A new Period replaces the contract's own, so an empty date field leaves that end of the
        // period unset instead of keeping the stored date.
        Period period = new Period();
        if (validFrom.getDate() != null) {
            period.begin = new DateWithFormatting(validFrom.getDate());
        }
        if (validityFor.getDate() != null) {
            period.end = new DateWithFormatting(validityFor.getDate());
        }
        document.contract.setPeriod(period);
        // Cost is written only when the field holds a value; otherwise the contract keeps its
        // constructor default.
        if (cost.getValue() != null) {
            document.contract.setCost(cost.getValue());
        }
        document.company.setName(companyName.getValue());
        document.company.setAddress(companyAddress.getValue());
        document.company.setPhone(phoneNumber.getValue());
        document.company.setAgent(insuranceAgent.getValue());
        return document;
    }
}
