/*
 * Edits a paper new-style medical insurance policy, mapping the fields of a JSON form description
 * onto a RuMedicalInsurancePolicyNewPaper. initFields caches each field by key and presets the
 * default name, fillFields copies a loaded document into the form, and collectDocument rebuilds a
 * document with the same uid from the form values. The field references stay null until initFields
 * runs, so fillFields, bindScans and collectDocument rely on that order. This form has no photo,
 * PIN, PUK or phone fields.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.insurance.paper.newer;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyNewPaper;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.DateField;

public class SmartEditorMedicalInsurancePolicyNewActivity extends SmartEditorBaseActivity {
  private SmartField<String> patronymicField;
  private DateField birthDateField;
  private DateField validityField;
  private SmartField<String> letterHeadNumberField;
  private SmartField<String> documentNameField;
  private ScansField scansField;
  private SmartField<String> numberField;
  private SmartField<String> surnameField;
  private SmartField<String> firstNameField;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.ru_medical_insurance_policy_new_paper_name_default_value);
  }

  /**
   * Path of the form description; every key used in initFields must map to a field of the type its
   * cast expects, or a ClassCastException follows.
   */
  @Override protected final String getJsonPath() {
    return "smartfields/ru/medical_insurance_policy_new.json";
  }

  @Override protected final void initFields() {
    documentNameField = (SmartField<String>) SmartField.get("document_name");
    scansField = (ScansField) SmartField.get("document_scans");
    numberField = (SmartField<String>) SmartField.get("number");
    surnameField = (SmartField<String>) SmartField.get("surname");
    firstNameField = (SmartField<String>) SmartField.get("name");
    patronymicField = (SmartField<String>) SmartField.get("patronymic");
    birthDateField = (DateField) SmartField.get("date_of_birth");
    validityField = (DateField) SmartField.get("validity");
    // The series_number key feeds the letterhead number stored on the document.
    letterHeadNumberField = (SmartField<String>) SmartField.get("series_number");
    // Gives a new document a name before any data is loaded; a non-null name in fillFields
    // overwrites it.
    documentNameField.setValue(getString(R.string.ru_medical_insurance_policy_new_paper_name_default_value));
  }

  @Override protected final Document createDocument() {
    RuMedicalInsurancePolicyNewPaper doc = new RuMedicalInsurancePolicyNewPaper();
    doc.name = getString(R.string.ru_medical_insurance_policy_new_paper_name_default_value);
    return doc;
  }

  @Override protected final void bindScans(Document doc) {
    // Only the count of scans is shown; the scans themselves stay on the document.
    scansField.setScanCount(doc.scans.size());
  }

  @SuppressWarnings("ConstantConditions")
  @Override protected final void fillFields(Document doc) {
    RuMedicalInsurancePolicyNewPaper document = (RuMedicalInsurancePolicyNewPaper) doc;

    // A null name keeps the preset default rather than clearing the field.
    if (document.name != null) {
      documentNameField.setValue(document.name);
    }

    numberField.setValue(document.number);
    firstNameField.setValue(document.person.firstName);
    surnameField.setValue(document.person.lastName);
    patronymicField.setValue(document.person.middleName);
    // The stored date objects are handed straight to the date fields here, with none of the null
    // checks collectDocument applies.
    birthDateField.setDate(document.person.birthDate);
    validityField.setDate(document.getExpirationDate());
    letterHeadNumberField.setValue(document.letterHeadNumber);
  }

  @Override protected final Document collectDocument(Document doc) {
    // Only the uid is carried over from the loaded document; every other value comes from the form
    // or from the constructor's defaults.
    RuMedicalInsurancePolicyNewPaper document =
        new RuMedicalInsurancePolicyNewPaper(doc.getUid());

    // Assigned with no null check, so when getValue returns null the document's name becomes null.
    document.name = documentNameField.getValue();
    document.number = numberField.getValue();
    document.person.firstName = firstNameField.getValue();
    document.person.lastName = surnameField.getValue();
    document.person.middleName = this.patronymicField.getValue();

    // Dates are wrapped only when a value was picked; otherwise birthDate and the expiration date
    // keep their defaults.
    if (birthDateField.getDate() != null) {
      document.person.birthDate = new DateWithFormatting(birthDateField.getDate());
    }

    if (validityField.getDate() != null) {
      document.setExpirationDate(new DateWithFormatting(validityField.getDate()));
    }

    document.letterHeadNumber = letterHeadNumberField.getValue();
    return document;
  }
}
