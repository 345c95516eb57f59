/*
 * Edits a Ukrainian birth certificate through smart fields laid out by a JSON asset. initFields
 * must run before fillFields or buildDocument, because both use the field references it caches by
 * key from the fields collection. fillFields hands each certificate value to its field: series,
 * number, child, act record, father, mother, registration place and dates. buildDocument reads the
 * same fields back into a new UaBirthCertificate that keeps the passed document's uid.
 * Nationalities are held as country names in the document and as country list items in the form,
 * and they are translated in both directions.
 */
package me.gardavia.ui.activity.smarteditor.countries.ua.birthcertificate;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.Country;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.ua.UaBirthCertificate;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.countries.common.CountryFieldHelper;

import ru.tinkoff.core.smartfields.b.c_2;
import ru.tinkoff.core.smartfields.b.j;
import ru.tinkoff.core.smartfields.n;

public class SmartEditorUaBirthCertificateActivity extends SmartEditorBaseActivity {

    private n<String> documentName;
    private ScansField documentScans;

    private n<String> certificateSeries;
    private n<String> certificateNumber;
    private c_2 dateOfBirth;
    private c_2 dateOfRegistration;
    private n<String> placeOfBirth;

    private n<String> surname;
    private n<String> personName;
    private n<String> personPatronymic;

    private n<String> surnameFather;
    private n<String> nameFather;
    private n<String> patronymicFather;
    private j nationalityFather;

    private n<String> surnameMother;
    private n<String> nameMother;
    private n<String> patronymicMother;
    private j nationalityMother;

    private n<String> placeOfRegistration;

    private n<String> actRecordNumber;
    private c_2 date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ru_birth_certificate_name);
    }

    @Override
    protected final String getJsonPath() {
        // Names the JSON layout that defines the smart fields. Every key passed to fields.a in
        // initFields is looked up among the fields declared there.
        return "smartfields/ua/birth_certificate.json";
    }

    @Override
    protected final void initFields() {
        documentName = (n<String>) fields.a("document_name");
        documentScans = (ScansField) fields.a("document_scans");
        certificateSeries = (n<String>) fields.a("certificate_series");
        certificateNumber = (n<String>) fields.a("certificate_number");
        surname = (n<String>) fields.a("surname");
        personName = (n<String>) fields.a("name");
        personPatronymic = (n<String>) fields.a("patronymic");
        placeOfBirth = (n<String>) fields.a("place_of_birth");

        actRecordNumber = (n<String>) fields.a("act_record_number");

        surnameFather = (n<String>) fields.a("surname_father");
        nameFather = (n<String>) fields.a("name_father");
        patronymicFather = (n<String>) fields.a("patronymic_father");
        nationalityFather = (j) fields.a("nationality_father");

        surnameMother = (n<String>) fields.a("surname_mother");
        nameMother = (n<String>) fields.a("name_mother");
        patronymicMother = (n<String>) fields.a("patronymic_mother");
        nationalityMother = (j) fields.a("nationality_mother");

        placeOfRegistration = (n<String>) fields.a("place_of_registration");

        dateOfBirth = (c_2) fields.a("date_of_birth");
        date = (c_2) fields.a("date");
        dateOfRegistration = (c_2) fields.a("date_of_registration");

        // Gives the name field the same default string that createDocument stores. fillFields
        // replaces it only when the certificate's name is non-null.
        documentName.c(getString(R.string.ru_birth_certificate_name));

        // Both pickers are given the country list here, before fillFields runs. fillFields passes
        // what each picker returns from a() to CountryFieldHelper.findCountryItem to match a
        // stored country name.
        nationalityFather.a(CountryFieldHelper.getCountryItems());
        nationalityMother.a(CountryFieldHelper.getCountryItems());
    }

    @Override
    protected final Document createDocument() {
        UaBirthCertificate doc = new UaBirthCertificate();
        // Uses the same default name as the name field in initFields, so a new certificate and its
        // form start out in agreement.
        doc.name = getString(R.string.ru_birth_certificate_name);
        return doc;
    }

    @Override
    protected final void fillFields(Document document) {
        UaBirthCertificate cert = (UaBirthCertificate) document;

        // A null stored name keeps the default from initFields instead of handing null to the
        // field.
        if (cert.name != null) {
            documentName.c(cert.name);
        }

        certificateSeries.c(cert.getSerial());
        certificateNumber.c(cert.getNumber());

        surname.c(cert.getPerson().getLastName());
        personName.c(cert.getPerson().getFirstName());
        personPatronymic.c(cert.getPerson().getMiddleName());

        placeOfBirth.c(cert.getPerson().getBirthPlace());

        actRecordNumber.c(cert.getAct().recordNumber);

        surnameFather.c(cert.getFather().getLastName());
        nameFather.c(cert.getFather().getFirstName());
        patronymicFather.c(cert.getFather().getMiddleName());
        // Citizenship is stored as a country name and is matched to one of the picker's items only
        // when it is present. With no stored name, the picker keeps whatever initFields left.
        if (cert.getFather().citizenshipCountry != null) {
            nationalityFather.c(CountryFieldHelper.findCountryItem(nationalityFather.a(),
                    cert.getFather().citizenshipCountry));
        }

        surnameMother.c(cert.getMother().getLastName());
        nameMother.c(cert.getMother().getFirstName());
        patronymicMother.c(cert.getMother().getMiddleName());
        // This is the same lookup as for the father, applied to the mother's citizenship.
        if (cert.getMother().citizenshipCountry != null) {
            nationalityMother.c(CountryFieldHelper.findCountryItem(nationalityMother.a(),
                    cert.getMother().citizenshipCountry));
        }

        placeOfRegistration.c(cert.getRegistrationPlace());

        dateOfBirth.c(cert.getPerson().birthDate);
        date.c(cert.getAct().date);
        dateOfRegistration.c(cert.getDates().delivery);
    }

    @Override
    protected final void updateScansCount(Document document) {
        // Hands the number of attached scans to the scans field. For example, three entries in
        // document.scans give 3.
        documentScans.c(Integer.valueOf(document.scans.size()));
    }

    @Override
    protected final Document buildDocument(Document document) {
        // A fresh certificate is built instead of editing the passed one, and only its uid is
        // reused. Any data not copied from a field below stays at the new object's defaults.
        UaBirthCertificate cert = new UaBirthCertificate(document.getUid());

        cert.name = documentName.g();

        cert.setSerial(certificateSeries.g());
        cert.setNumber(certificateNumber.g());

        cert.getPerson().lastName = surname.g();
        cert.getPerson().firstName = personName.g();
        cert.getPerson().middleName = personPatronymic.g();

        cert.getPerson().birthPlace = placeOfBirth.g();

        cert.getAct().recordNumber = actRecordNumber.g();

        cert.getFather().lastName = surnameFather.g();
        cert.getFather().firstName = nameFather.g();
        cert.getFather().middleName = patronymicFather.g();
        // With a nationality chosen, the item's b() string is parsed by Integer.valueOf as a
        // country code and looked up in the App's country table. Both the country's Russian name
        // and its code are stored, and the name is what fillFields later matches against.
        if (nationalityFather.Z() != null) {
            Country country = App.getInstance().countries.getByCode(Integer.valueOf(nationalityFather.Z().b()));
            cert.getFather().citizenshipCountry = country.getRussianName();
            cert.getFather().citizenshipCountryCode = country.getCode();
        }

        cert.getMother().lastName = surnameMother.g();
        cert.getMother().firstName = nameMother.g();
        cert.getMother().middleName = patronymicMother.g();
        if (nationalityMother.Z() != null) {
            Country country = App.getInstance().countries.getByCode(Integer.valueOf(nationalityMother.Z().b()));
            cert.getMother().citizenshipCountry = country.getRussianName();
            cert.getMother().citizenshipCountryCode = country.getCode();
        }

        cert.setRegistrationPlace(placeOfRegistration.g());

        // Each date is wrapped in DateWithFormatting only when set. An empty date field leaves the
        // corresponding date on the new certificate at its default.
        if (dateOfBirth.j() != null) {
            cert.getPerson().birthDate = new DateWithFormatting(dateOfBirth.j());
        }
        if (date.j() != null) {
            cert.getAct().date = new DateWithFormatting(date.j());
        }
        if (dateOfRegistration.j() != null) {
            cert.getDates().delivery = new DateWithFormatting(dateOfRegistration.j());
        }

        return cert;
    }
}
