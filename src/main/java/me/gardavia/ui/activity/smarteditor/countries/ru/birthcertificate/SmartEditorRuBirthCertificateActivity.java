/*
 * Lets the user edit a Russian birth certificate in a form of smart fields described by a JSON
 * asset. The base activity calls these hooks: getJsonPath names the form, bindFields looks up each
 * field by its code and sets defaults, createDocument makes a blank certificate, fillFromDocument
 * copies a stored certificate into the fields, and buildDocument copies the fields back into a new
 * certificate. The field references are set only in bindFields, so the fill, build and scan-count
 * methods need it to have run first. Nationalities go from the stored Russian country name to a
 * list item and back through the country repository.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.birthcertificate;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuBirthSertificate;
import me.gardavia.legacy.main.data.internal.Country;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.countries.common.CountryFieldHelper;

import ru.tinkoff.core.smartfields.fields.DateField;
import ru.tinkoff.core.smartfields.fields.ListField;
import ru.tinkoff.core.smartfields.SmartField;

public class SmartEditorRuBirthCertificateActivity extends SmartEditorBaseActivity {

    /**
     * Editable document title. bindFields gives it a default, and fillFromDocument replaces that
     * only with a non-null stored name.
     */
    private SmartField<String> documentName;
    private ScansField documentScans;

    private SmartField<String> certificateSeries;
    private SmartField<String> certificateNumber;
    private SmartField<String> surname;
    private SmartField<String> name;
    private SmartField<String> patronymic;
    private DateField dateOfBirth;
    private SmartField<String> placeOfBirth;
    private SmartField<String> actRecordNumber;
    private SmartField<String> surnameFather;
    private SmartField<String> nameFather;
    private SmartField<String> patronymicFather;
    private ListField nationalityFather;
    private SmartField<String> surnameMother;
    private SmartField<String> nameMother;
    private SmartField<String> patronymicMother;
    private ListField nationalityMother;
    private DateField date;
    private SmartField<String> placeOfRegistration;
    private DateField dateOfRegistration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the same string resource used as the default document name.
        setTitle(R.string.ru_birth_certificate_name);
    }

    @Override
    protected final String getJsonPath() {
        // Form description for the base activity. Every code passed to findField in bindFields
        // refers to an entry of this form.
        return "smartfields/ru/birth_certificate.json";
    }

    @Override
    protected final void bindFields() {
        // Each cast assumes the field with that code has the matching type. A field of another
        // type throws ClassCastException here.
        documentName = (SmartField<String>) SmartField.findField("document_name");
        documentScans = (ScansField) SmartField.findField("document_scans");

        certificateSeries = (SmartField<String>) SmartField.findField("certificate_series");
        certificateNumber = (SmartField<String>) SmartField.findField("certificate_number");
        surname = (SmartField<String>) SmartField.findField("surname");
        name = (SmartField<String>) SmartField.findField("name");
        patronymic = (SmartField<String>) SmartField.findField("patronymic");
        placeOfBirth = (SmartField<String>) SmartField.findField("place_of_birth");
        actRecordNumber = (SmartField<String>) SmartField.findField("act_record_number");
        surnameFather = (SmartField<String>) SmartField.findField("surname_father");
        nameFather = (SmartField<String>) SmartField.findField("name_father");
        patronymicFather = (SmartField<String>) SmartField.findField("patronymic_father");
        nationalityFather = (ListField) SmartField.findField("nationality_father");
        surnameMother = (SmartField<String>) SmartField.findField("surname_mother");
        nameMother = (SmartField<String>) SmartField.findField("name_mother");
        patronymicMother = (SmartField<String>) SmartField.findField("patronymic_mother");
        nationalityMother = (ListField) SmartField.findField("nationality_mother");
        placeOfRegistration = (SmartField<String>) SmartField.findField("place_of_registration");
        dateOfBirth = (DateField) SmartField.findField("date_of_birth");
        date = (DateField) SmartField.findField("date");
        dateOfRegistration = (DateField) SmartField.findField("date_of_registration");

        // Sets the default title here so the form shows it even before any document is loaded.
        documentName.setValue(getString(R.string.ru_birth_certificate_name));

        // Each list gets its own item list. fillFromDocument later searches that same list through
        // getItems to preselect the stored nationality.
        nationalityFather.setItems(CountryFieldHelper.getCountryItems());
        nationalityMother.setItems(CountryFieldHelper.getCountryItems());
    }

    @Override
    protected final Document createDocument() {
        RuBirthSertificate certificate = new RuBirthSertificate();
        // Uses the same default name as the title field, so a new certificate and a fresh form
        // agree.
        certificate.name = getString(R.string.ru_birth_certificate_name);
        return certificate;
    }

    @Override
    protected final void fillFromDocument(Document document) {
        RuBirthSertificate certificate = (RuBirthSertificate) document;
        // A null stored name keeps the default title that bindFields set, instead of clearing the
        // field.
        if (certificate.name != null) {
            documentName.setValue(certificate.name);
        }
        certificateSeries.setValue(certificate.serial);
        certificateNumber.setValue(certificate.number);
        surname.setValue(certificate.person.getLastName());
        name.setValue(certificate.person.getFirstName());
        patronymic.setValue(certificate.person.getMiddleName());
        placeOfBirth.setValue(certificate.person.getBirthPlace());
        actRecordNumber.setValue(certificate.act.recordNumber);
        surnameFather.setValue(certificate.father.getLastName());
        nameFather.setValue(certificate.father.getFirstName());
        patronymicFather.setValue(certificate.father.getMiddleName());
        // A parent's nationality is preselected only when a country name is stored.
        // findCountryItem matches that name against the list built in bindFields.
        if (certificate.father.citizenshipCountry != null) {
            nationalityFather.setSelectedItem(CountryFieldHelper.findCountryItem(nationalityFather.getItems(), certificate.father.citizenshipCountry));
        }
        surnameMother.setValue(certificate.mother.getLastName());
        nameMother.setValue(certificate.mother.getFirstName());
        patronymicMother.setValue(certificate.mother.getMiddleName());
        if (certificate.mother.citizenshipCountry != null) {
            nationalityMother.setSelectedItem(CountryFieldHelper.findCountryItem(nationalityMother.getItems(), certificate.mother.citizenshipCountry));
        }
        placeOfRegistration.setValue(certificate.registrationPlace);
        // Date fields take the stored date objects directly. buildDocument wraps the picked Date
        // into a new DateWithFormatting on the way back.
        dateOfBirth.setValue(certificate.person.birthDate);
        date.setValue(certificate.act.date);
        dateOfRegistration.setValue(certificate.dates.delivery);
    }

    @Override
    protected final void updateScanCount(Document document) {
        // Shows how many scans the document has, read from its scans list.
        documentScans.setCount(Integer.valueOf(document.scans.size()));
    }

    @Override
    protected final Document buildDocument(final Document document) {
        // Starts from a fresh certificate that keeps the edited document's uid, so the rebuilt
        // object has the same identity. Every value comes from the fields, not from the old
        // document.
        RuBirthSertificate certificate = new RuBirthSertificate(document.getUid());

        certificate.name = documentName.getValue();
        certificate.serial = certificateSeries.getValue();
        certificate.number = certificateNumber.getValue();
        certificate.person.lastName = surname.getValue();
        certificate.person.firstName = name.getValue();
        certificate.person.middleName = patronymic.getValue();
        certificate.person.birthPlace = placeOfBirth.getValue();
        certificate.act.recordNumber = actRecordNumber.getValue();
        certificate.father.lastName = surnameFather.getValue();
        certificate.father.firstName = nameFather.getValue();
        certificate.father.middleName = patronymicFather.getValue();
        if (nationalityFather.getSelectedItem() != null) {
            // The selected item's id is the numeric country code. The repository lookup supplies
            // both the Russian name and the code, and the name is what fillFromDocument matches on
            // later.
            Country country = App.getInstance().countryRepository.getByCode(Integer.valueOf(nationalityFather.getSelectedItem().getId()));
            certificate.father.citizenshipCountry = country.getRussianName();
            certificate.father.citizenshipCountryCode = country.getCode();
        }
        certificate.mother.lastName = surnameMother.getValue();
        certificate.mother.firstName = nameMother.getValue();
        certificate.mother.middleName = patronymicMother.getValue();
        if (nationalityMother.getSelectedItem() != null) {
            Country country = App.getInstance().countryRepository.getByCode(Integer.valueOf(nationalityMother.getSelectedItem().getId()));
            certificate.mother.citizenshipCountry = country.getRussianName();
            certificate.mother.citizenshipCountryCode = country.getCode();
        }
        certificate.registrationPlace = placeOfRegistration.getValue();

        // An empty date field is skipped, so that date keeps whatever the constructor gave the new
        // certificate.
        if (dateOfBirth.getDate() != null) {
            certificate.person.birthDate = new DateWithFormatting(dateOfBirth.getDate());
        }

        if (date.getDate() != null) {
            certificate.act.date = new DateWithFormatting(date.getDate());
        }

        if (dateOfRegistration.getDate() != null) {
            certificate.dates.delivery = new DateWithFormatting(dateOfRegistration.getDate());
        }

        return certificate;
    }
}
