/*
 * Edits a Russian vehicle insurance policy (RuKasko) through a form of smart fields, converting
 * between the form and the document. initFields binds each field by the name it has in the
 * definition at getSmartFieldsPath, and it must run before fillFields, updateScansCount or
 * collectDocument, since those dereference the bound fields. fillFields copies a stored policy
 * into the form, while collectDocument builds a fresh RuKasko from the form's current values.
 * Several list fields are filled by using stored codes as list positions and read back by parsing
 * the selected item's value, so the list order in the definition and the codes in RuKasko must
 * stay in step.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.kasko;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.ru.RuKasko;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;

import ru.tinkoff.core.smartfields.api.fields.ChoiceField;
import ru.tinkoff.core.smartfields.fields.DateField;
import ru.tinkoff.core.smartfields.fields.ListField;
import ru.tinkoff.core.smartfields.lists.ListItem;
import ru.tinkoff.core.smartfields.SmartField;

public class SmartEditorKaskoActivity extends SmartEditorBaseActivity {

    private SmartField<String> documentNameField;
    private ScansField scansField;

    private SmartField<String> seriesField;
    private SmartField<String> numberField;
    private SmartField<String> companyField;
    private SmartField<String> phoneNumberField;

    private SmartField<String> brandModelField;
    private SmartField<String> vinCodeField;
    private SmartField<String> yearOfIssueField;
    private SmartField<String> registerSignField;

    private SmartField<String> seriesPassportTsField;
    private SmartField<String> numberPassportTsField;
    private SmartField<String> surnameField;
    private SmartField<String> nameField;
    private SmartField<String> patronymicField;

    private ChoiceField surveyServicesField;
    private ListField oneTimeField;
    private ListField installmentPlanField;

    private SmartField<String> insurancePremiumField;
    private SmartField<String> damageField;
    private SmartField<String> theftField;
    private SmartField<String> civilResponsibilityField;
    private SmartField<String> optionalEquipmentField;
    private ListField limitsField;
    private SmartField<String> notesField;

    private DateField validFromField;
    private DateField validityForField;

    private DateField firstPaymentDateField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title uses the same string resource that seeds the document name in initFields and
        // createNewDocument.
        setTitle(R.string.ru_kasko_name_default_value);
    }

    @Override
    protected final String getSmartFieldsPath() {
        // Every name looked up in initFields has to exist in the field set defined at this path.
        return "smartfields/ru/kasko.json";
    }

    /**
     * The generic casts are unchecked: only the raw SmartField type is verified at runtime, so a
     * field of the wrong value type fails later at use. The ScansField, ChoiceField, ListField and
     * DateField casts throw ClassCastException at once if the definition gives another field type.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected final void initFields() {
        documentNameField = (SmartField<String>) SmartField.findByName("document_name");
        scansField = (ScansField) SmartField.findByName("document_scans");

        seriesField = (SmartField<String>) SmartField.findByName("series");
        numberField = (SmartField<String>) SmartField.findByName("number");
        companyField = (SmartField<String>) SmartField.findByName("company");
        phoneNumberField = (SmartField<String>) SmartField.findByName("phone_number");

        brandModelField = (SmartField<String>) SmartField.findByName("brand_model");
        vinCodeField = (SmartField<String>) SmartField.findByName("vin_code");
        yearOfIssueField = (SmartField<String>) SmartField.findByName("year_of_issue");
        registerSignField = (SmartField<String>) SmartField.findByName("register_sign");

        seriesPassportTsField = (SmartField<String>) SmartField.findByName("series_passport_ts");
        numberPassportTsField = (SmartField<String>) SmartField.findByName("number_passport_ts");

        surnameField = (SmartField<String>) SmartField.findByName("surname");
        nameField = (SmartField<String>) SmartField.findByName("name");
        patronymicField = (SmartField<String>) SmartField.findByName("patronymic");

        surveyServicesField = (ChoiceField) SmartField.findByName("survey_services");
        oneTimeField = (ListField) SmartField.findByName("one_time");
        installmentPlanField = (ListField) SmartField.findByName("installment_plan");

        insurancePremiumField = (SmartField<String>) SmartField.findByName("insurance_premium");
        damageField = (SmartField<String>) SmartField.findByName("damage");
        theftField = (SmartField<String>) SmartField.findByName("theft");
        civilResponsibilityField = (SmartField<String>) SmartField.findByName("civil_responsibility");
        optionalEquipmentField = (SmartField<String>) SmartField.findByName("optional_equipment");
        limitsField = (ListField) SmartField.findByName("limits");
        notesField = (SmartField<String>) SmartField.findByName("notes");

        validFromField = (DateField) SmartField.findByName("valid_from");
        validityForField = (DateField) SmartField.findByName("validity_for");

        firstPaymentDateField = (DateField) SmartField.findByName("first_payment_date");

        // Seeds the default name; fillFields overwrites it only when the document's name is
        // non-null, so a nameless policy keeps this default.
        documentNameField.setValue(getString(R.string.ru_kasko_name_default_value));
    }

    @Override
    protected final Document createNewDocument() {
        // A brand-new policy starts with the default name so that it matches what the form shows.
        RuKasko kasko = new RuKasko();
        kasko.name = getString(R.string.ru_kasko_name_default_value);
        return kasko;
    }

    @Override
    protected final void updateScansCount(Document document) {
        // Shows the number of attached scans; document.scans is dereferenced directly, so it must
        // not be null.
        scansField.setValue(document.scans.size());
    }

    @Override
    protected final void fillFields(Document document) {
        // The document must be a RuKasko, or this cast throws ClassCastException.
        final RuKasko kasko = (RuKasko) document;

        if (kasko.name != null) {
            documentNameField.setValue(kasko.name);
        }

        seriesField.setValue(kasko.getSerial());
        numberField.setValue(kasko.getNumber());
        companyField.setValue(kasko.getCompany().getName());
        phoneNumberField.setValue(kasko.getCompany().getPhone());

        brandModelField.setValue(kasko.getVehicle().makeAndModel);
        vinCodeField.setValue(kasko.getVehicle().vin);
        // The stored year is an Integer, so it is converted to text only when present; a null year
        // leaves the field untouched.
        if (kasko.getVehicle().year != null) {
            yearOfIssueField.setValue(kasko.getVehicle().year.toString());
        }

        registerSignField.setValue(kasko.getVehicle().sign);

        seriesPassportTsField.setValue(kasko.getVehicle().passport.serial);
        numberPassportTsField.setValue(kasko.getVehicle().passport.number);

        surnameField.setValue(kasko.getPerson().getLastName());
        nameField.setValue(kasko.getPerson().getFirstName());
        patronymicField.setValue(kasko.getPerson().getMiddleName());

        // Relies on the choice list order: index 1 means a surveyor is used and index 0 means not.
        // collectDocument reads the item's value "1" as true, so the item at index 1 must carry
        // that value.
        surveyServicesField.setValue(kasko.getSurveyor()
                ? (ListItem) surveyServicesField.getItems().get(1)
                : (ListItem) surveyServicesField.getItems().get(0));

        // The payment order code is used directly as a list position, e.g. code 0 selects the
        // first item; a code outside the list throws IndexOutOfBoundsException.
        oneTimeField.setValue(oneTimeField.getItems().get(kasko.getPaymentOrderCode()));

        // The instalment plan is filled only for payment order code 1; for any other code the plan
        // field keeps whatever it held.
        if (kasko.getPaymentOrderCode() == 1)
            installmentPlanField.setValue(installmentPlanField.getItems()
                    .get(kasko.getInstalment().getCode()));

        insurancePremiumField.setValue(kasko.getContract().getCost());
        damageField.setValue(kasko.getInsurance().getDamage());
        theftField.setValue(kasko.getInsurance().getTheft());
        civilResponsibilityField.setValue(kasko.getInsurance().getCivilLiability());
        optionalEquipmentField.setValue(kasko.getInsurance().getOptionalEquipment());
        // The drivers code is likewise a list position in the limits list.
        limitsField.setValue(limitsField.getItems().get(kasko.getDriversCode()));
        notesField.setValue(kasko.getNotes());

        validFromField.setValue(kasko.getContract().getPeriod().begin);
        validityForField.setValue(kasko.getContract().getPeriod().end);

        firstPaymentDateField.setValue(kasko.getInstalment().getPeriod().begin);
    }

    @Override
    protected final Document collectDocument(Document document) {
        // A new object is built instead of changing the passed one; only the uid is carried over,
        // so any RuKasko data not shown in this form takes the constructor's defaults.
        final RuKasko kasko = new RuKasko(document.getUid());

        kasko.name = documentNameField.getValue();
        kasko.setSerial(seriesField.getValue());
        kasko.setNumber(numberField.getValue());
        kasko.getCompany().setName(companyField.getValue());
        kasko.getCompany().setPhone(phoneNumberField.getValue());

        kasko.getVehicle().makeAndModel = brandModelField.getValue();
        kasko.getVehicle().vin = vinCodeField.getValue();

        // A null year stays null; any other text must parse as an integer, so a value such as
        // "20a1" or an empty string throws NumberFormatException.
        kasko.getVehicle().year = yearOfIssueField.getValue() == null
                ? null
                : Integer.valueOf(yearOfIssueField.getValue());

        kasko.getVehicle().sign = registerSignField.getValue();

        kasko.getVehicle().passport.serial = seriesPassportTsField.getValue();
        kasko.getVehicle().passport.number = numberPassportTsField.getValue();

        kasko.getPerson().lastName = surnameField.getValue();
        kasko.getPerson().firstName = nameField.getValue();
        kasko.getPerson().middleName = patronymicField.getValue();

        kasko.getContract().setCost(insurancePremiumField.getValue());
        kasko.getInsurance().setDamage(damageField.getValue());
        kasko.getInsurance().setTheft(theftField.getValue());
        kasko.getInsurance().setCivilLiability(civilResponsibilityField.getValue());
        kasko.getInsurance().setOptionalEquipment(optionalEquipmentField.getValue());

        // The selected item's value, not its position, is parsed and mapped through
        // PayOrder.getByLabelIndex; with no selection label index 0 is used. For example, a
        // selected item with value "1" yields getByLabelIndex(1).
        kasko.setPaymentOrderCode(RuKasko.PayOrder.getByLabelIndex(
                oneTimeField.getSelectedItem() != null
                        ? Integer.parseInt(oneTimeField.getSelectedItem().getValue())
                        : 0));


        // Falls back to label index 0 when nothing is selected or the plan field is inactive, so a
        // plan hidden by the payment choice does not reach the document.
        int planCode = installmentPlanField.getSelectedItem() != null
                && installmentPlanField.isActive()
                ? Integer.parseInt(installmentPlanField.getSelectedItem().getValue())
                : 0;

        kasko.getInstalment().setCode(RuKasko.PayByPartsType.getByLabelIndex(planCode));

        // The surveyor flag is set only when a choice is made: value "1" gives true, any other
        // value false; with no selection the RuKasko default remains.
        if (surveyServicesField.getSelectedItem() != null) {
            kasko.setSurveyor(surveyServicesField.getSelectedItem().getValue().equals("1"));
        }

        kasko.setNotes(notesField.getValue());

        // Each date is copied only when set and is wrapped in DateWithFormatting; an empty date
        // leaves the period's default.
        if (validFromField.getDateValue() != null) {
            kasko.getContract().getPeriod().begin = new DateWithFormatting(
                    validFromField.getDateValue()
            );
        }

        if (validityForField.getDateValue() != null) {
            kasko.getContract().getPeriod().end = new DateWithFormatting(
                    validityForField.getDateValue()
            );
        }

        // The drivers code is written only when a limit is selected, parsing the item's value as
        // an integer.
        if (limitsField.getSelectedItem() != null) {
            kasko.setDriversCode(Integer.parseInt(limitsField.getSelectedItem().getValue()));
        }

        // As with the instalment plan, the first payment date counts only while its field is
        // active.
        if (firstPaymentDateField.getDateValue() != null
                && firstPaymentDateField.isActive()) {
            kasko.getInstalment().getPeriod().begin = new DateWithFormatting(
                    firstPaymentDateField.getDateValue()
            );
        }

        return kasko;
    }
}
