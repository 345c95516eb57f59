/*
 * Edits an electronic card variant of a new-style medical insurance policy by wiring form fields
 * from a JSON form description to a RuMedicalInsurancePolicyNewCard. The base activity's hooks
 * split the work: initFields looks each field up by key and caches it, fillFields copies a loaded
 * document into those fields, and collectDocument builds a fresh document with the same uid from
 * the current field values. The cached fields stay null until initFields has run, so the other
 * hooks that touch them depend on it running first. The photo is not read back from the form but
 * carried over from the previous document.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.insurance.electronic;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyNewCard;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.photo.PhotoField;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.DateField;

public class SmartEditorMedicalInsurancePolicyNewElectronicCardActivity extends SmartEditorBaseActivity {
  private SmartField<String> patronymicField;
  private PhotoField photoField;
  /**
   * Bound to the form key series_number and stored as the document's letterHeadNumber.
   */
  private SmartField<String> letterHeadNumberField;
  private SmartField<String> pinField;
  private SmartField<String> pukField;
  private SmartField<String> phoneField;
  private DateField birthDateField;
  private DateField validityField;
  private SmartField<String> documentNameField;
  private ScansField scansField;
  private SmartField<String> numberField;
  private SmartField<String> surnameField;
  private SmartField<String> firstNameField;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.ru_medical_insurance_policy_new_card_name_default_value);
  }

  /**
   * Path of the form description; each key looked up in initFields needs a field of the type its
   * cast expects, or the cast throws ClassCastException.
   */
  @Override protected final String getJsonPath() {
    return "smartfields/ru/medical_insurance_policy_new_electronic.json";
  }

  @Override protected final void initFields() {
    // Each lookup is an unchecked cast of the field registered under that key; keys and field
    // names differ in places, e.g. name feeds firstNameField and series_number feeds
    // letterHeadNumberField.
    documentNameField = (SmartField<String>) SmartField.get("document_name");
    scansField = (ScansField) SmartField.get("document_scans");
    numberField = (SmartField<String>) SmartField.get("number");
    surnameField = (SmartField<String>) SmartField.get("surname");
    firstNameField = (SmartField<String>) SmartField.get("name");
    patronymicField = (SmartField<String>) SmartField.get("patronymic");
    photoField = (PhotoField) SmartField.get("photo");
    letterHeadNumberField = (SmartField<String>) SmartField.get("series_number");
    pinField = (SmartField<String>) SmartField.get("pin_code");
    pukField = (SmartField<String>) SmartField.get("puk_code");
    phoneField = (SmartField<String>) SmartField.get("phone_number");
    birthDateField = (DateField) SmartField.get("date_of_birth");
    validityField = (DateField) SmartField.get("validity");
    // Preset to the default title so a new document starts with a name; fillFields replaces it
    // when the loaded document has one.
    documentNameField.setValue(getString(R.string.ru_medical_insurance_policy_new_card_name_default_value));
  }

  @Override protected final Document createDocument() {
    RuMedicalInsurancePolicyNewCard doc = new RuMedicalInsurancePolicyNewCard();
    // Same default string as the screen title and the name field preset.
    doc.name = getString(R.string.ru_medical_insurance_policy_new_card_name_default_value);
    return doc;
  }

  @Override protected final void bindScans(Document doc) {
    // Only the number of attached scans reaches the form; the scans list itself stays on the
    // document.
    scansField.setScanCount(doc.scans.size());
  }

  /**
   * Suppresses null warnings for the person and company objects, which this method dereferences
   * without checks.
   */
  @SuppressWarnings("ConstantConditions")
  @Override protected final void fillFields(Document doc) {
    RuMedicalInsurancePolicyNewCard document = (RuMedicalInsurancePolicyNewCard) doc;

    // A null name leaves the default preset by initFields in place instead of clearing the field.
    if (document.name != null) {
      documentNameField.setValue(document.name);
    }

    numberField.setValue(document.number);
    firstNameField.setValue(document.person.firstName);
    surnameField.setValue(document.person.lastName);
    patronymicField.setValue(document.person.middleName);

    // Without a photo the field's uid is not touched here; getPhotoUid reports null for this case.
    if (document.person.photo != null) {
      photoField.setPhotoUid(document.person.photo.getUid());
    }

    birthDateField.setDate(document.person.birthDate);
    validityField.setDate(document.getExpirationDate());
    letterHeadNumberField.setValue(document.letterHeadNumber);
    pinField.setValue(document.pin);
    pukField.setValue(document.puk);
    // The phone number lives on the company object, not on the person.
    phoneField.setValue(document.company.getPhone());
    birthDateField.setDate(document.person.birthDate);
    validityField.setDate(document.getExpirationDate());
  }

  @SuppressWarnings("ConstantConditions")
  @Override protected final Document collectDocument(Document doc) {
    // Kept only to carry the existing photo over, since the new document is built from the uid
    // alone.
    RuMedicalInsurancePolicyNewCard oldDocument = (RuMedicalInsurancePolicyNewCard) doc;
    // A new instance with the old uid stands in for the edited one, so anything not set below
    // keeps the constructor's defaults.
    RuMedicalInsurancePolicyNewCard document =
        new RuMedicalInsurancePolicyNewCard(doc.getUid());

    // When the name field yields null, the constructor's name is kept rather than overwritten with
    // null.
    if (documentNameField.getValue() != null) {
      document.name = documentNameField.getValue();
    }

    document.number = numberField.getValue();
    document.person.firstName = firstNameField.getValue();
    document.person.lastName = surnameField.getValue();
    document.person.middleName = this.patronymicField.getValue();
    document.person.photo = oldDocument.getPhoto();

    // Dates are wrapped only when one is picked; an empty date field leaves birthDate or the
    // expiration date at their defaults.
    if (birthDateField.getDate() != null) {
      document.person.birthDate = new DateWithFormatting(birthDateField.getDate());
    }

    if (validityField.getDate() != null) {
      document.setExpirationDate(new DateWithFormatting(validityField.getDate()));
    }

    document.letterHeadNumber = letterHeadNumberField.getValue();
    document.pin = pinField.getValue();
    document.puk = pukField.getValue();
    document.company.setPhone(phoneField.getValue());
    return document;
  }

  /**
   * Null when the document has no photo, so callers must handle a missing uid.
   */
  @Override protected final String getPhotoUid(Document doc) {
    RuMedicalInsurancePolicyNewCard document = (RuMedicalInsurancePolicyNewCard) doc;
    return document.person.photo == null ? null : document.person.photo.getUid();
  }

  @Override public final PhotoField getPhotoField() {
    return photoField;
  }
}
