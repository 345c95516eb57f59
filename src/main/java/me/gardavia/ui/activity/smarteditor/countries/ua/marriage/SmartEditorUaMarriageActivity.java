/*
 * Provides the editor screen for a Ukrainian marriage certificate on top of
 * SmartEditorBaseActivity, which calls the overridden hooks below. The screen's fields come from
 * the JSON config named by getConfigPath, and bindFields looks each one up by its key and keeps it
 * in a member. fillFields copies a stored UaMarriageCertificate into those fields, and
 * buildDocument reads them back into a new certificate that keeps the edited document's uid.
 * fillFields, buildDocument and updateScansCount dereference the bound members, so bindFields has
 * to run before any of them.
 */
package me.gardavia.ui.activity.smarteditor.countries.ua.marriage;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.ua.UaMarriageCertificate;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;

import ru.tinkoff.core.smartfields.fields.DateField;
import ru.tinkoff.core.smartfields.SmartField;

public class SmartEditorUaMarriageActivity extends SmartEditorBaseActivity {

    /**
     * The husband group and the wife group mirror each other: surname, given name, patronymic,
     * birth place and birth date, read from and written to getHusband() and getWife() of the
     * certificate.
     */
    private SmartField<String> husbandSurnameField;
    private SmartField<String> husbandNameField;
    private SmartField<String> husbandPatronymicField;
    private SmartField<String> husbandBirthPlaceField;
    private DateField husbandBirthDateField;

    private SmartField<String> wifeSurnameField;
    private SmartField<String> wifeNameField;
    private SmartField<String> wifePatronymicField;
    private SmartField<String> wifeBirthPlaceField;
    private DateField wifeBirthDateField;
    private DateField marriageDateField;

    private SmartField<String> registrationPlaceField;
    private DateField registrationDateField;

    /**
     * These hold the surname after marriage, bound to the keys "husband" and "wife", and are
     * separate from the birth surname fields above.
     */
    private SmartField<String> husbandLastNameField;
    private SmartField<String> wifeLastNameField;

    /**
     * nameField holds the document title the user can edit, and scansField shows how many scans
     * the document has.
     */
    private SmartField<String> nameField;
    private ScansField scansField;
    private SmartField<String> seriesField;
    private SmartField<String> numberField;
    private SmartField<String> actRecordNumberField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the same string resource that bindFields and createDocument use as
        // the default document name.
        setTitle(R.string.ru_marriage_certificate_name);
    }

    @Override
    protected final String getConfigPath() {
        // This is the relative path of the field configuration that the base class builds this
        // screen from.
        return "smartfields/ua/marriage_certificate.json";
    }

    @Override
    protected final void bindFields() {
        // The casts to ScansField and DateField throw ClassCastException if the field under that
        // key has another type. The SmartField<String> casts are unchecked and test only the raw
        // type.
        nameField = (SmartField<String>) SmartField.findByKey("document_name");
        scansField = (ScansField) SmartField.findByKey("document_scans");
        seriesField = (SmartField<String>) SmartField.findByKey("certificate_series");
        numberField = (SmartField<String>) SmartField.findByKey("certificate_number");
        actRecordNumberField = (SmartField<String>) SmartField.findByKey("act_record_number");
        husbandSurnameField = (SmartField<String>) SmartField.findByKey("surname_husband");
        husbandNameField = (SmartField<String>) SmartField.findByKey("name_husband");
        husbandPatronymicField = (SmartField<String>) SmartField.findByKey("patronymic_husband");
        husbandBirthPlaceField = (SmartField<String>) SmartField.findByKey("birth_place_husband");
        wifeSurnameField = (SmartField<String>) SmartField.findByKey("surname_wife");
        wifeNameField = (SmartField<String>) SmartField.findByKey("name_wife");
        wifePatronymicField = (SmartField<String>) SmartField.findByKey("patronymic_wife");
        wifeBirthPlaceField = (SmartField<String>) SmartField.findByKey("birth_place_wife");
        registrationPlaceField = (SmartField<String>) SmartField.findByKey("place_of_registration");
        // The key "marriage_registration_date" feeds the act date, while "date_of_registration"
        // feeds dates.delivery, as fillFields and buildDocument show.
        marriageDateField = (DateField) SmartField.findByKey("marriage_registration_date");
        husbandBirthDateField = (DateField) SmartField.findByKey("birth_date_husband");
        wifeBirthDateField = (DateField) SmartField.findByKey("birth_date_wife");
        registrationDateField = (DateField) SmartField.findByKey("date_of_registration");
        husbandLastNameField = (SmartField<String>) SmartField.findByKey("husband");
        wifeLastNameField = (SmartField<String>) SmartField.findByKey("wife");

        // The field is prefilled with the default name, and fillFields replaces it only when the
        // stored certificate has a non-null name.
        nameField.setValue(getString(R.string.ru_marriage_certificate_name));
    }

    @Override
    protected final Document createDocument() {
        // A new certificate starts blank except for the default name, which matches the value
        // prefilled in bindFields.
        UaMarriageCertificate document = new UaMarriageCertificate();
        document.name = getString(R.string.ru_marriage_certificate_name);
        return document;
    }

    @Override
    protected final void updateScansCount(Document document) {
        // The count is the size of the document's scans list, so that list must not be null.
        scansField.setValue(document.scans.size());
    }

    @Override
    protected final void fillFields(Document document) {
        // The base class must pass a UaMarriageCertificate here, or this cast throws
        // ClassCastException.
        UaMarriageCertificate marriageCertificate = (UaMarriageCertificate) document;
        // When the name is null, the default written by bindFields stays in the field.
        if (marriageCertificate.name != null) {
            nameField.setValue(marriageCertificate.name);
        }
        // Series, number, names, places and dates are written even when they are null. Only the
        // document name and the two surnames after marriage are guarded.
        seriesField.setValue(marriageCertificate.getSerial());
        numberField.setValue(marriageCertificate.getNumber());
        // getAct(), getHusband(), getWife() and getDates() are dereferenced without checks, so
        // every certificate passed here needs those parts to be non-null.
        actRecordNumberField.setValue(marriageCertificate.getAct().recordNumber);
        husbandSurnameField.setValue(marriageCertificate.getHusband().lastName);
        husbandNameField.setValue(marriageCertificate.getHusband().firstName);
        husbandPatronymicField.setValue(marriageCertificate.getHusband().middleName);
        husbandBirthPlaceField.setValue(marriageCertificate.getHusband().birthPlace);
        wifeSurnameField.setValue(marriageCertificate.getWife().lastName);
        wifeNameField.setValue(marriageCertificate.getWife().firstName);
        wifePatronymicField.setValue(marriageCertificate.getWife().middleName);
        wifeBirthPlaceField.setValue(marriageCertificate.getWife().birthPlace);
        registrationPlaceField.setValue(marriageCertificate.getRegistrationPlace());
        // The stored DateWithFormatting values go straight to setDate. buildDocument wraps the
        // field dates back into DateWithFormatting.
        marriageDateField.setDate(marriageCertificate.getAct().date);
        husbandBirthDateField.setDate(marriageCertificate.getHusband().birthDate);
        wifeBirthDateField.setDate(marriageCertificate.getWife().birthDate);
        registrationDateField.setDate(marriageCertificate.getDates().delivery);
        // The null check reads the field directly, but the value is taken through
        // getLastNameAfterMarriage().
        if (marriageCertificate.getHusband().lastNameAfterMarriage != null) {
            husbandLastNameField.setValue(marriageCertificate.getHusband().getLastNameAfterMarriage());
        }
        if (marriageCertificate.getWife().lastNameAfterMarriage != null) {
            wifeLastNameField.setValue(marriageCertificate.getWife().getLastNameAfterMarriage());
        }
    }

    @Override
    protected final Document buildDocument(Document document) {
        // Only the uid is taken from the passed document, and every other value comes from the
        // fields. Nothing else on the old document, such as its scans, is copied by this method.
        UaMarriageCertificate marriageCertificate = new UaMarriageCertificate(document.getUid());
        marriageCertificate.name = nameField.getValue();
        marriageCertificate.setSerial(seriesField.getValue());
        marriageCertificate.setNumber(numberField.getValue());
        marriageCertificate.getAct().recordNumber = actRecordNumberField.getValue();
        marriageCertificate.getHusband().lastName = husbandSurnameField.getValue();
        marriageCertificate.getHusband().firstName = husbandNameField.getValue();
        marriageCertificate.getHusband().middleName = husbandPatronymicField.getValue();
        marriageCertificate.getHusband().birthPlace = husbandBirthPlaceField.getValue();
        marriageCertificate.getWife().lastName = wifeSurnameField.getValue();
        marriageCertificate.getWife().firstName = wifeNameField.getValue();
        marriageCertificate.getWife().middleName = wifePatronymicField.getValue();
        marriageCertificate.getWife().birthPlace = wifeBirthPlaceField.getValue();
        // A null surname after marriage is skipped, so the new certificate keeps whatever value
        // its constructor left there.
        if (wifeLastNameField.getValue() != null) {
            marriageCertificate.getWife().lastNameAfterMarriage = wifeLastNameField.getValue();
        }
        if (husbandLastNameField.getValue() != null) {
            marriageCertificate.getHusband().lastNameAfterMarriage = husbandLastNameField.getValue();
        }
        marriageCertificate.setRegistrationPlace(registrationPlaceField.getValue());
        // Each empty date is skipped instead of being wrapped. For example, with no marriage date
        // entered, getAct().date stays at the value the new certificate was created with.
        if (marriageDateField.getDate() != null) {
            marriageCertificate.getAct().date = new DateWithFormatting(marriageDateField.getDate());
        }
        if (husbandBirthDateField.getDate() != null) {
            marriageCertificate.getHusband().birthDate = new DateWithFormatting(husbandBirthDateField.getDate());
        }
        if (wifeBirthDateField.getDate() != null) {
            marriageCertificate.getWife().birthDate = new DateWithFormatting(wifeBirthDateField.getDate());
        }
        if (registrationDateField.getDate() != null) {
            // The registration date goes back into dates.delivery, the same slot that fillFields
            // reads it from.
            marriageCertificate.getDates().delivery = new DateWithFormatting(registrationDateField.getDate());
        }
        return marriageCertificate;
    }
}
