/*
 * Edits a Russian domestic passport through a form built from the JSON asset that getJsonAssetPath
 * names, with the base editor class calling the overrides. bindFields looks up each form field by
 * its asset key and keeps it in a member. fillFields copies a loaded RuPassport into those fields,
 * and buildDocument reads them back into a new RuPassport with the same uid. The gender list takes
 * its items from genderMapper, which onCreate creates. The photo has no editable form value, so
 * buildDocument carries it over from the source document, and expanded field editing opens
 * SmartFieldPassportExpandActivity.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.passport.domestic;

import android.os.Bundle;

import com.google.gson.Gson;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuPassport;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.photo.PhotoField;
import me.gardavia.ui.activity.smarteditor.countries.common.GenderConverter;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.DateField;
import ru.tinkoff.core.smartfields.fields.ListField;

/**
 * Activity редактирования документа "Паспорт Гражданина РФ"
 */
public class SmartEditorRuPassportActivity extends SmartEditorBaseActivity {
    /**
     * Every field member stays null until bindFields assigns it, and all the other overrides
     * dereference them without checks.
     */
    private SmartField<String> idSeries;

    private SmartField<String> idNumber;

    private DateField birthDate;
    private SmartField<String> birthPlace;

    private SmartField<String> firstName;
    private SmartField<String> lastName;
    private SmartField<String> middleName;
    /**
     * Its items come from genderMapper in bindFields, and the selected item's key is parsed into
     * the integer sex code.
     */
    private ListField gender;

    private SmartField<String> house;
    private SmartField<String> housing;
    private SmartField<String> flat;
    private SmartField<String> district;
    private SmartField<String> region;
    private SmartField<String> city;
    private SmartField<String> street;
    private SmartField<String> authority;

    private DateField registrationDate;

    /**
     * It shows the photo only by uid; buildDocument never reads it and takes the photo from the
     * source document instead.
     */
    private PhotoField photoField;

    /**
     * This is created in onCreate after super.onCreate, and bindFields calls getGenderItems on it,
     * so it must exist before bindFields runs.
     */
    private GenderConverter genderMapper;

    private SmartField<String> documentName;
    private ScansField documentScans;

    private SmartField<String> deliveredBy;
    private SmartField<String> divisionCode;
    private DateField deliveryDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so that injected members are already set when the
        // base class's creation steps run.
        getComponent().inject(this);

        super.onCreate(savedInstanceState);
        setTitle(R.string.passport_name_default_value);
        genderMapper = new GenderConverter(this, new Gson());
    }

    @Override
    protected final String getJsonAssetPath() {
        return "smartfields/ru/passport.json";
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void bindFields() {
        // Each key must match a field id in smartfields/ru/passport.json, and the unchecked cast
        // assumes that field has the member's class.
        documentName = SmartField.findField("document_name");
        documentScans = SmartField.findField("document_scans");
        deliveredBy = SmartField.findField("who_given");
        divisionCode = SmartField.findField("id_division_code");
        idSeries = SmartField.findField("id_code_series");
        idNumber = SmartField.findField("id_code_number");

        birthDate = SmartField.findField("birthdate");
        birthPlace = SmartField.findField("place_of_birth");
        documentName = SmartField.findField("document_name");

        deliveryDate = SmartField.findField("date_given");

        firstName = SmartField.findField("name");
        lastName = SmartField.findField("surname");
        middleName = SmartField.findField("patronymic");
        gender = SmartField.findField("gender");

        house = SmartField.findField("address_house");
        housing = SmartField.findField("address_housing");
        flat = SmartField.findField("address_flat");
        district = SmartField.findField("address_district");
        region = SmartField.findField("address_region");
        city = SmartField.findField("address_city");
        authority = SmartField.findField("address_authority");

        registrationDate = SmartField.findField("address_register_date");

        photoField = SmartField.findField("document_photo");
        street = SmartField.findField("address_street");

        // The form starts with the default name; fillFields later overwrites it with the stored
        // name, even when that name is null.
        documentName.setValue(getString(R.string.passport_name_default_value));
        gender.setItems(genderMapper.getGenderItems());
    }

    @Override
    protected final Document createDocument() {
        // A new document gets the same default name that bindFields puts in the form.
        RuPassport document = new RuPassport();
        document.name = getString(R.string.passport_name_default_value);
        return document;
    }

    @Override
    protected final void updateScanCount(Document document) {
        // The scans field only shows how many scans the document holds, taken from its scans list.
        documentScans.setScanCount(document.scans.size());
    }

    @Override
    protected final void fillFields(Document _document) {
        RuPassport document = (RuPassport) _document;
        documentName.setValue(document.name);
        idSeries.setValue(document.serial);
        idNumber.setValue(document.number);

        lastName.setValue(document.person.lastName);
        firstName.setValue(document.person.firstName);
        middleName.setValue(document.person.middleName);

        // With no stored sex code, the list keeps its current selection; otherwise
        // GenderConverter.findItem picks the item for that code from the list's own items.
        if (document.person.sexCode != null) {
            gender.setSelectedItem(GenderConverter.findItem(gender.getItems(), document.person.sexCode));
        }

        birthDate.setDate(document.person.birthDate);
        birthPlace.setValue(document.person.birthPlace);

        // A document without a photo leaves the photo field's uid as it was rather than clearing
        // it.
        if (document.person.photo != null) {
            photoField.setPhotoUid(document.person.photo.getUid());
        }

        deliveredBy.setValue(document.deliveredBy);
        divisionCode.setValue(document.code);
        deliveryDate.setDate(document.getDeliveryDate());

        authority.setValue(document.registration.department);
        registrationDate.setDate(document.registration.date);

        house.setValue(document.registration.residence.building);
        housing.setValue(document.registration.residence.corpus);
        flat.setValue(document.registration.residence.apartment);
        district.setValue(document.registration.residence.district);
        region.setValue(document.registration.residence.region);
        city.setValue(document.registration.residence.point);
        street.setValue(document.registration.residence.street);
    }

    @Override
    protected final Document buildDocument(Document _document) {
        // The source is read only for its photo; every other value comes from the form.
        RuPassport source = (RuPassport) _document;

        // The new object keeps the source's uid, so it stands for the same document. Members not
        // set below keep whatever the constructor gives them rather than the source's values.
        RuPassport document = new RuPassport(_document.getUid());
        document.name = documentName.getValue();
        document.serial = idSeries.getValue();
        document.number = idNumber.getValue();
        document.code = divisionCode.getValue();

        document.person.firstName = firstName.getValue();
        document.person.lastName = lastName.getValue();
        document.person.middleName = middleName.getValue();

        // The key is parsed as an int, so key "2" gives sexCode 2; a non-numeric key throws
        // NumberFormatException.
        if (gender.getSelectedItem() != null) document.person.sexCode =
                Integer.parseInt(gender.getSelectedItem().getKey());

        // An empty date is skipped rather than wrapped, so the member keeps its constructor value.
        if (birthDate.getDate() != null) document.person.birthDate =
                new DateWithFormatting(birthDate.getDate());
        document.person.birthPlace = birthPlace.getValue();

        // The photo is not a form value, so it is copied by reference from the source document.
        document.person.photo = source.getPhoto();

        document.deliveredBy = deliveredBy.getValue();
        if (deliveryDate.getDate() != null) document.setDeliveryDate(
                new DateWithFormatting(deliveryDate.getDate()));

        if (registrationDate.getDate() != null) document.registration.date =
                new DateWithFormatting(registrationDate.getDate());

        document.registration.department = authority.getValue();
        document.registration.residence.apartment = flat.getValue();
        document.registration.residence.building = house.getValue();
        document.registration.residence.corpus = housing.getValue();
        document.registration.residence.district = district.getValue();
        document.registration.residence.region = region.getValue();
        document.registration.residence.point = city.getValue();
        document.registration.residence.street = street.getValue();

        return document;
    }

    @Override
    protected final Class getExpandActivityClass() {
        return SmartFieldPassportExpandActivity.class;
    }

    @Override
    protected final String getPhotoUid(Document _document) {
        RuPassport document = (RuPassport) _document;
        // This returns null when there is no photo, matching fillFields, which sets the uid only
        // when a photo exists.
        return document.person.photo == null ? null : document.person.photo.getUid();
    }

    @Override
    public final PhotoField getPhotoField() {
        return photoField;
    }
}
