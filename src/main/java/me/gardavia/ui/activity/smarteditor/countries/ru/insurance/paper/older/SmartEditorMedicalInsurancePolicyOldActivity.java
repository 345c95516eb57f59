/*
 * Edits an older paper medical insurance policy, mapping a JSON form description onto a
 * RuMedicalInsurancePolicyOld whose data is split across the document, its person, its company and
 * its contract. initFields caches the fields by key and presets the default name, fillFields
 * copies a loaded policy into them, and collectDocument builds a new policy with the same uid from
 * the form. The contract's validity is a Period whose begin and end come from two separate date
 * fields. The cached fields stay null until initFields runs, so the other hooks depend on it
 * running first.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.insurance.paper.older;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyOld;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.internal.Period;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.DateField;

public class SmartEditorMedicalInsurancePolicyOldActivity extends SmartEditorBaseActivity {
  private SmartField<String> surnameField;
  private SmartField<String> firstNameField;
  private SmartField<String> middleNameField;
  private DateField birthDateField;
  /**
   * Holds the person's live place, not a company or contract address.
   */
  private SmartField<String> addressField;
  private SmartField<String> contractNumberField;
  private DateField contractDateField;
  private DateField validFromField;
  /**
   * End of the contract period; validFromField holds its start.
   */
  private DateField validityForField;
  private SmartField<String> documentNameField;
  private ScansField scansField;
  private SmartField<String> seriesField;
  private SmartField<String> numberField;
  private SmartField<String> companyNameField;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.ru_medical_insurance_policy_old_name_default_value);
  }

  /**
   * Path of the form description; each key looked up in initFields must map to a field of the cast
   * type, or a ClassCastException follows.
   */
  @Override protected final String getJsonPath() {
    return "smartfields/ru/medical_insurance_policy_old.json";
  }

  @Override protected final void initFields() {
    documentNameField = (SmartField<String>) SmartField.get("document_name");
    scansField = (ScansField) SmartField.get("document_scans");
    // The series key feeds document.serial, and the name and middle_name keys feed the person's
    // first and middle names.
    seriesField = (SmartField<String>) SmartField.get("series");
    numberField = (SmartField<String>) SmartField.get("number");
    companyNameField = (SmartField<String>) SmartField.get("company_name");
    surnameField = (SmartField<String>) SmartField.get("surname");
    firstNameField = (SmartField<String>) SmartField.get("name");
    middleNameField = (SmartField<String>) SmartField.get("middle_name");
    birthDateField = (DateField) SmartField.get("date_of_birth");
    addressField = (SmartField<String>) SmartField.get("address");
    contractNumberField = (SmartField<String>) SmartField.get("contract_number");
    contractDateField = (DateField) SmartField.get("contract_date");
    validFromField = (DateField) SmartField.get("valid_from");
    validityForField = (DateField) SmartField.get("validity_for");
    // Preset so a new policy starts with the default name; fillFields overwrites it only when the
    // loaded policy has a non-null name.
    documentNameField.setValue(getString(R.string.ru_medical_insurance_policy_old_name_default_value));
  }

  @Override protected final Document createDocument() {
    RuMedicalInsurancePolicyOld doc = new RuMedicalInsurancePolicyOld();
    doc.name = getString(R.string.ru_medical_insurance_policy_old_name_default_value);
    return doc;
  }

  @Override protected final void bindScans(Document doc) {
    // Only the number of scans is shown in the form; the list stays on the document.
    scansField.setScanCount(doc.scans.size());
  }

  @SuppressWarnings("ConstantConditions")
  @Override protected final void fillFields(Document doc) {
    RuMedicalInsurancePolicyOld document = (RuMedicalInsurancePolicyOld) doc;

    // A null name keeps the preset default instead of clearing the field.
    if (document.name != null) {
      documentNameField.setValue(document.name);
    }

    seriesField.setValue(document.serial);
    numberField.setValue(document.number);
    // The company, person and contract are dereferenced without null checks, which the warning
    // suppression above covers.
    companyNameField.setValue(document.company.getName());
    surnameField.setValue(document.person.lastName);
    firstNameField.setValue(document.person.firstName);
    middleNameField.setValue(document.person.middleName);
    birthDateField.setDate(document.person.birthDate);
    addressField.setValue(document.person.getLivePlace());
    contractNumberField.setValue(document.contract.getNumber());
    contractDateField.setDate(document.contract.getDate());
    // Both bounds come from the same contract period; collectDocument fills a bound only when its
    // date field had a value.
    validFromField.setDate(document.contract.getPeriod().begin);
    validityForField.setDate(document.contract.getPeriod().end);
  }

  @Override protected final Document collectDocument(Document doc) {
    // Only the uid survives from the loaded policy; everything else comes from the form or the
    // constructor's defaults.
    RuMedicalInsurancePolicyOld document =
        new RuMedicalInsurancePolicyOld(doc.getUid());

    // Assigned without a null check, so a null from getValue becomes a null name.
    document.name = documentNameField.getValue();
    document.serial = seriesField.getValue();
    document.number = numberField.getValue();
    document.company.setName(companyNameField.getValue());
    document.person.firstName = firstNameField.getValue();
    document.person.lastName = surnameField.getValue();
    document.person.middleName = this.middleNameField.getValue();
    // The address field maps to the person's live place, the same property fillFields reads
    // through getLivePlace.
    document.person.livePlace = addressField.getValue();

    if (birthDateField.getDate() != null) {
      document.person.birthDate = new DateWithFormatting(birthDateField.getDate());
    }

    document.contract.setNumber(contractNumberField.getValue());

    // The contract date is wrapped only when one was picked; otherwise it keeps the contract's
    // default.
    if (contractDateField.getDate() != null) {
      document.contract.setDate(new DateWithFormatting(contractDateField.getDate()));
    }

    // A fresh Period is built on each save; with only the start date picked, for example, begin
    // holds that date and end stays at Period's default.
    Period period = new Period();

    if (validFromField.getDate() != null) {
      period.begin = new DateWithFormatting(validFromField.getDate());
    }

    if (validityForField.getDate() != null) {
      period.end = new DateWithFormatting(validityForField.getDate());
    }

    // Set even when both date fields are empty, so the contract's period is replaced on every
    // save.
    document.contract.setPeriod(period);
    return document;
  }
}
