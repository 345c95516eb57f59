/*
 * Provides the edit form for a KzDrivingLicense document. Fields are looked up by key from
 * driver_card.json, then filled either from a blank document from createDocument or from a stored
 * one. The form holds names and places in two versions, and a driving-category multi-select that
 * DriverLicenseCategories converts in both directions. Birth is stored only as a year, kept in a
 * text field. On save, buildDocument writes every field into a new object with the old uid, and
 * copies the photo reference from the old document.
 */
package me.gardavia.ui.activity.smarteditor.countries.kz.drivercard;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.kz.KzDrivingLicense;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.photo.PhotoField;
import me.gardavia.ui.activity.smarteditor.countries.ru.driverlicense.DriverLicenseCategories;

import ru.tinkoff.core.smartfields.types.DateField;
import ru.tinkoff.core.smartfields.types.MultiSelectField;
import ru.tinkoff.core.smartfields.SmartField;

public class SmartEditorKzDriverLicenseActivity extends SmartEditorBaseActivity {

    private SmartField<String> documentName;
    private ScansField documentScans;
    private SmartField<String> series;
    private SmartField<String> number;
    private MultiSelectField categoryTs;
    private SmartField<String> surname;
    private SmartField<String> surnameLat;
    private SmartField<String> name;
    private SmartField<String> nameLat;
    private SmartField<String> patronymic;
    private SmartField<String> placeOfBirth;
    private SmartField<String> placeOfBirthLat;
    private SmartField<String> location;
    private SmartField<String> locationLat;
    private SmartField<String> issued;
    private SmartField<String> specialNotes;
    private PhotoField photo;
    /**
     * A text field, not a DateField, because only the birth year is kept.
     */
    private SmartField<String> dateOfBirth;
    private DateField dateOfIssue;
    private DateField validUntil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same string resource also gives the default document name in bindFields and
        // createDocument.
        setTitle(R.string.ru_driving_license_old_name_default_value);
    }

    @Override
    protected final String getJsonPath() {
        return "smartfields/kz/driver_card.json";
    }

    @Override
    protected final void bindFields() {
        // Each cast must match the type of the field registered under the key in driver_card.json,
        // or a ClassCastException is thrown.
        documentName = (SmartField<String>) SmartField.getField("document_name");
        documentScans = (ScansField) SmartField.getField("document_scans");
        series = (SmartField<String>) SmartField.getField("series");
        number = (SmartField<String>) SmartField.getField("number");
        categoryTs = (MultiSelectField) SmartField.getField("category_ts");
        surname = (SmartField<String>) SmartField.getField("surname");
        surnameLat = (SmartField<String>) SmartField.getField("surname_lat");
        name = (SmartField<String>) SmartField.getField("name");
        nameLat = (SmartField<String>) SmartField.getField("name_lat");
        patronymic = (SmartField<String>) SmartField.getField("patronymic");
        placeOfBirth = (SmartField<String>) SmartField.getField("place_of_birth");
        placeOfBirthLat = (SmartField<String>) SmartField.getField("place_of_birth_lat");
        location = (SmartField<String>) SmartField.getField("location");
        locationLat = (SmartField<String>) SmartField.getField("location_lat");
        issued = (SmartField<String>) SmartField.getField("issued");
        specialNotes = (SmartField<String>) SmartField.getField("special_notes");
        photo = (PhotoField) SmartField.getField("photo");
        dateOfBirth = (SmartField<String>) SmartField.getField("date_of_birth");
        dateOfIssue = (DateField) SmartField.getField("date_of_issue");
        validUntil = (DateField) SmartField.getField("valid_until");

        // The default name stays on screen unless fillFields finds a non-null name in the loaded
        // document.
        documentName.setValue((String) getString(R.string.ru_driving_license_old_name_default_value));
    }

    @Override
    protected final Document createDocument() {
        KzDrivingLicense document = new KzDrivingLicense();
        document.name = getString(R.string.ru_driving_license_old_name_default_value);
        return document;
    }

    @Override
    protected final void fillScansCount(Document document) {
        // Shows only the number of attached scans.
        documentScans.setValue(document.scans.size());
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected final void fillFields(Document document) {
        KzDrivingLicense card = (KzDrivingLicense) document;

        if (card.name != null) {
            documentName.setValue(card.name);
        }

        series.setValue(card.getSerial());
        number.setValue(card.getNumber());
        // The stored category is turned into a selection among the options bound from the JSON;
        // buildDocument turns the selection back with toCategory.
        categoryTs.setValue((DriverLicenseCategories.toSelection(card.getCategory(), categoryTs.getOptions())));
        surnameLat.setValue(card.getPerson().lastNameEn);
        surname.setValue(card.getPerson().lastName);
        name.setValue(card.getPerson().firstName);
        nameLat.setValue(card.getPerson().firstNameEn);
        patronymic.setValue(card.getPerson().middleName);
        placeOfBirth.setValue(card.getPerson().getBirthPlace());
        placeOfBirthLat.setValue(card.getPerson().getBirthPlaceEn());
        location.setValue(card.getPerson().livePlace);
        locationLat.setValue(card.getPerson().livePlaceEn);
        issued.setValue(card.getDeliveredBy());

        specialNotes.setValue(card.getNotes());

        // Only the uid reaches the form; with no photo, the photo field keeps its bound state.
        if (card.getPerson().photo != null) {
            photo.setPhotoUid(card.getPerson().photo.getUid());
        }

        // The year becomes text, for example 1985 becomes "1985", because the field holds a
        // string; with no year the field keeps its bound value.
        if (card.getPerson().birthYear != null) {
            dateOfBirth.setValue(card.getPerson().birthYear.toString());
        }

        // Unlike the other editors, both dates are set only when present, so a missing date leaves
        // the field as bound.
        if (card.getDates().delivery != null) {
            dateOfIssue.setValue(card.getDates().delivery);
        }

        if (card.getDates().expiration != null) {
            validUntil.setValue(card.getDates().expiration);
        }
    }

    @Override
    protected final Document buildDocument(Document oldDocument) {
        KzDrivingLicense oldCard = (KzDrivingLicense) oldDocument;
        // The new object keeps the old uid, so it replaces the stored document; anything the form
        // does not cover is dropped unless copied, as the photo is at the end.
        KzDrivingLicense newCard = new KzDrivingLicense(oldDocument.getUid());

        newCard.name = documentName.getStringValue();
        newCard.setSerial(series.getStringValue());
        newCard.setNumber(number.getStringValue());
        // The selected options are mapped back to a category value, mirroring toSelection in
        // fillFields.
        newCard.setCategory(DriverLicenseCategories.toCategory(categoryTs.getValue()));
        newCard.getPerson().lastName = surname.getStringValue();
        newCard.getPerson().lastNameEn = surnameLat.getStringValue();
        newCard.getPerson().firstName = name.getStringValue();
        newCard.getPerson().firstNameEn = nameLat.getStringValue();
        newCard.getPerson().middleName = patronymic.getStringValue();
        newCard.getPerson().birthPlace = placeOfBirth.getStringValue();
        newCard.getPerson().birthPlaceEn = placeOfBirthLat.getStringValue();
        newCard.getPerson().livePlace = location.getStringValue();
        newCard.getPerson().livePlaceEn = locationLat.getStringValue();
        newCard.setDeliveredBy(issued.getStringValue());

        newCard.setNotes(specialNotes.getStringValue());

        // the birth date field holds only the year
        if (dateOfBirth.getStringValue() != null) {
            newCard.getPerson().birthYear = Integer.parseInt(dateOfBirth.getStringValue());
        }

        // An empty date field assigns nothing, so the constructor's value stays.
        if (dateOfIssue.getValue() != null) {
            newCard.getDates().delivery = new DateWithFormatting(dateOfIssue.getValue());
        }

        if (validUntil.getValue() != null) {
            newCard.getDates().expiration = new DateWithFormatting(validUntil.getValue());
        }

        // The fields do not edit the photo, so the old document's reference is carried over.
        newCard.getPerson().photo = oldCard.getPhoto();

        return newCard;
    }

    @Override
    protected final String getPhotoUid(Document document) {
        KzDrivingLicense card = (KzDrivingLicense) document;
        // Gives null when the document has no photo.
        return card.getPerson().photo == null ? null : card.getPerson().photo.getUid();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final PhotoField getPhotoField() {
        // Returns the field bound in bindFields, or null before binding.
        return photo;
    }

}
