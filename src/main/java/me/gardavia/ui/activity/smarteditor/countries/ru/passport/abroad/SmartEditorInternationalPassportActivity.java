/*
 * Edits a Russian foreign passport record through smart fields described by a JSON config. The
 * fields cover names in Cyrillic and Latin script, gender, birth data, issue and expiry dates,
 * issuing authority, nationality and photo. bindFields caches the fields and fills the gender and
 * nationality lists from GenderConverter and CountryFieldHelper. fillFields copies a
 * RuForeignPassport into the fields, and collectDocument builds a new one with the same uid from
 * them, so bindFields must run first. For gender and nationality, the selected item's code is
 * parsed to a number when saving. When filling, the stored sex code or country name is matched
 * back to an item.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.passport.abroad;

import android.os.Bundle;

import com.google.gson.Gson;

import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuForeignPassport;
import me.gardavia.legacy.main.data.internal.Country;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.types.PhotoField;
import me.gardavia.ui.activity.smarteditor.countries.common.CountryFieldHelper;
import me.gardavia.ui.activity.smarteditor.countries.common.GenderConverter;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.types.DateField;
import ru.tinkoff.core.smartfields.types.ListField;

public class SmartEditorInternationalPassportActivity extends SmartEditorBaseActivity {

    private ScansField scansField;
    private SmartField<String> documentName;
    private SmartField<String> passportNumber;
    private SmartField<String> surname;
    private SmartField<String> name;
    private SmartField<String> patronymic;
    private ListField gender;
    private DateField dateOfBirth;
    private SmartField<String> placeOfBirth;
    private DateField dateOfDelivery;
    private DateField expirationDate;
    private SmartField<String> issuingAuthority;
    private PhotoField photoField;
    private ListField nationality;
    private SmartField<String> surnameLat;
    private SmartField<String> nameLat;

    /**
     * bindFields reads the gender items from this converter, so it has to be assigned before
     * bindFields runs.
     */
    private GenderConverter genderConverter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ru_foreign_passport_name_default_value);
        genderConverter = new GenderConverter(this, new Gson());
    }

    @Override protected final String getConfigPath() {
        return "smartfields/ru/international_passport.json";
    }

    /**
     * Each lookup is cast to the expected field type. The gender and nationality item lists are
     * set here because fillFields searches those lists to select a stored value.
     */
    @Override protected final void bindFields() {
        documentName = (SmartField<String>) SmartField.findByKey("document_name");
        scansField = (ScansField) SmartField.findByKey("document_scans");
        passportNumber = (SmartField<String>) SmartField.findByKey("passport_number");
        surname = (SmartField<String>) SmartField.findByKey("surname");
        name = (SmartField<String>) SmartField.findByKey("name");
        patronymic = (SmartField<String>) SmartField.findByKey("patronymic");
        gender = (ListField) SmartField.findByKey("gender");
        dateOfBirth = (DateField) SmartField.findByKey("date_of_birth");
        placeOfBirth = (SmartField<String>) SmartField.findByKey("place_of_birth");
        dateOfDelivery = (DateField) SmartField.findByKey("date_of_delivery");
        expirationDate = (DateField) SmartField.findByKey("expiration_date");
        issuingAuthority = (SmartField<String>) SmartField.findByKey("issuing_authority");
        photoField = (PhotoField) SmartField.findByKey("photo");
        nationality = (ListField) SmartField.findByKey("nationality");
        surnameLat = (SmartField<String>) SmartField.findByKey("surname_lat");
        nameLat = (SmartField<String>) SmartField.findByKey("name_lat");

        documentName.setValue(getString(R.string.ru_foreign_passport_name_default_value));
        gender.setItems(genderConverter.getGenders());
        nationality.setItems(CountryFieldHelper.getCountries());
    }

    /**
     * Uses the same default name that bindFields writes into the document name field.
     */
    @Override protected final Document createDocument() {
        RuForeignPassport document = new RuForeignPassport();
        document.name = getString(R.string.ru_foreign_passport_name_default_value);
        return document;
    }

    @Override protected final void updateScanCount(Document document) {
        scansField.setValue(document.scans.size());
    }

    /**
     * person and dates are dereferenced without null checks, so the passport must carry both.
     */
    @Override protected final void fillFields(Document document) {
        RuForeignPassport passport = (RuForeignPassport) document;
        if (passport.name != null) {
            documentName.setValue(passport.name);
        }
        passportNumber.setValue(passport.number);
        name.setValue(passport.person.firstName);
        surname.setValue(passport.person.lastName);
        patronymic.setValue(passport.person.middleName);
        // GenderConverter.findGender matches the stored sex code against the gender items. A null
        // code leaves the selection as it was.
        if (passport.person.sexCode != null) {
            gender.setValue(GenderConverter.findGender(gender.getItems(), passport.person.sexCode));
        }
        dateOfBirth.setDate(passport.person.birthDate);
        placeOfBirth.setValue(passport.person.getBirthPlace());
        dateOfDelivery.setDate(passport.dates.delivery);
        expirationDate.setDate(passport.dates.expiration);
        issuingAuthority.setValue(passport.deliveredBy);
        if (passport.person.photo != null) {
            photoField.setPhotoUid(passport.person.photo.getUid());
        }
        // The match is by stored country name, although collectDocument saves both the name and
        // the code. The name is therefore what has to line up with a list item.
        if (passport.person.citizenshipCountry != null) {
            nationality.setValue(CountryFieldHelper.findCountry(nationality.getItems(), passport.person.citizenshipCountry));
        }
        surnameLat.setValue(passport.person.getLastNameEn());
        nameLat.setValue(passport.person.getFirstNameEn());
    }

    /**
     * Builds a fresh passport that carries the old uid, so values not assigned below come from the
     * constructor. The photo is copied from the old document through setPhoto, not read from
     * photoField.
     */
    @Override protected final Document collectDocument(Document emptyDocument) {
        RuForeignPassport oldDoc = (RuForeignPassport) emptyDocument;
        RuForeignPassport document = new RuForeignPassport(emptyDocument.getUid());

        document.name = documentName.getValue();
        document.number = passportNumber.getValue();
        document.person.firstName = name.getValue();
        document.person.lastName = surname.getValue();
        document.person.middleName = patronymic.getValue();
        // Integer.parseInt throws NumberFormatException if the selected gender item's code is not
        // a decimal number.
        if (gender.getSelectedItem() != null) document.person.sexCode = Integer.parseInt(gender.getSelectedItem().getCode());
        if (dateOfBirth.getDate() != null) {
            document.person.birthDate = new DateWithFormatting(dateOfBirth.getDate());
        }
        document.person.birthPlace = placeOfBirth.getValue();
        if (dateOfDelivery.getDate() != null) {
            document.dates.delivery = new DateWithFormatting(dateOfDelivery.getDate());
        }
        if (expirationDate.getDate() != null) {
            document.dates.expiration = new DateWithFormatting(expirationDate.getDate());
        }
        document.deliveredBy = issuingAuthority.getValue();
        document.setPhoto(oldDoc.getPhoto());
        // The selected item's code is parsed as an integer and resolved through the application's
        // country table. Both the country's Russian name and its code are saved, and the name is
        // what fillFields later matches on.
        if (nationality.getSelectedItem() != null) {
            Country country = App.getInstance().countries.getByCode(
                    Integer.valueOf(nationality.getSelectedItem().getCode()));
            document.person.citizenshipCountry = country.getRussianName();
            document.person.citizenshipCountryCode = country.getCode();
        }
        // The Latin-script fields map crosswise to the field order above: nameLat goes to
        // firstNameEn and surnameLat to lastNameEn.
        document.person.firstNameEn = nameLat.getValue();
        document.person.lastNameEn = surnameLat.getValue();
        return document;
    }

    /**
     * Returns null when the passport has no photo attached.
     */
    @Override protected final String getPhotoUid(Document document) {
        RuForeignPassport ruForeignPassport = (RuForeignPassport) document;
        return ruForeignPassport.person.photo == null ? null : ruForeignPassport.person.photo.getUid();
    }

    /**
     * Returns null until bindFields has run.
     */
    @Override public final PhotoField getPhotoField() {
        return photoField;
    }
}
