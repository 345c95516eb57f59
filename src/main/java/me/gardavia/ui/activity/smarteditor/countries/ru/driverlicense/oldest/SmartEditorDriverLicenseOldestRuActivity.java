/*
 * Edits the oldest-format Russian driving licence, held as a RuDrivingLicenseOld, on top of
 * SmartEditorBaseActivity. onCreate sets the title and getConfigPath names the field config.
 * bindFields stores a reference for each key, and fillFields and collectDocument then move data
 * between a licence and those references in opposite directions. Unlike the older-format screen
 * that extends it, this one also carries the Latin-script place of birth and residence. Its
 * methods are not final, and SmartEditorDriverLicenseOldRuActivity overrides each of them.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.driverlicense.oldest;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.ru.RuDrivingLicenseOld;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.DocumentScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.photo.PhotoField;
import me.gardavia.ui.activity.smarteditor.countries.ru.driverlicense.DriverLicenseCategories;

import ru.tinkoff.core.smartfields.b.c_2;
import ru.tinkoff.core.smartfields.b.g_2;
import ru.tinkoff.core.smartfields.n;

public class SmartEditorDriverLicenseOldestRuActivity extends SmartEditorBaseActivity {

    /**
     * These are private, so the subclass cannot reach them and declares its own. They stay null
     * until bindFields assigns them.
     */
    private n<String> documentName, series, number;
    private g_2 category;
    private n<String> surname, surnameLat, name, nameLat, patronymic;
    private n<String> placeOfBirth, placeOfBirthLat, location, locationLat, issued, specialNotes;
    private DocumentScansField documentScans;
    private PhotoField photo;
    private c_2 dateOfBirth, dateOfIssue, validUntil;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ru_driving_license_old_name_default_value);
    }

    @Override
    protected String getConfigPath() {
        return "smartfields/ru/driver_card_the_oldest.json";
    }

    /**
     * The keys place_of_birth_lat and location_lat are bound only here. The subclass binds the
     * same keys without these two.
     */
    @Override
    protected void bindFields() {
        documentName = fields.a("document_name");
        documentScans = fields.a("document_scans");
        series = fields.a("series");
        number = fields.a("number");
        category = fields.a("category_ts");
        surname = fields.a("surname");
        surnameLat = fields.a("surname_lat");
        name = fields.a("name");
        nameLat = fields.a("name_lat");
        patronymic = fields.a("patronymic");
        placeOfBirth = fields.a("place_of_birth");
        placeOfBirthLat = fields.a("place_of_birth_lat");
        location = fields.a("location");
        locationLat = fields.a("location_lat");
        issued = fields.a("issued");
        specialNotes = fields.a("special_notes");
        photo = fields.a("photo");
        dateOfBirth = fields.a("date_of_birth");
        dateOfIssue = fields.a("date_of_issue");
        validUntil = fields.a("valid_until");

        // The default old-licence name is applied only after every field is bound, since
        // documentName is null before its lookup.
        documentName.c(getString(R.string.ru_driving_license_old_name_default_value));
    }

    @Override
    protected Document createDocument() {
        // A new licence starts with the same default name that bindFields puts into the
        // document_name field.
        final RuDrivingLicenseOld drivingLicenseOld = new RuDrivingLicenseOld();
        drivingLicenseOld.name = getString(R.string.ru_driving_license_old_name_default_value);
        return drivingLicenseOld;
    }

    @Override
    protected void bindScans(final Document document) {
        // Only the scan count reaches the field, taken from document.scans.
        documentScans.c(document.scans.size());
    }

    @Override
    protected void fillFields(final Document document) {
        // The cast needs a RuDrivingLicenseOld, and any other type throws ClassCastException.
        // getPerson() and getDates() are dereferenced without checks, so both must return
        // non-null.
        final RuDrivingLicenseOld card = (RuDrivingLicenseOld) document;
        documentName.c(card.name);
        series.c(card.getSerial());
        number.c(card.getNumber());
        // The stored category is converted by DriverLicenseCategories, with a second argument
        // taken from the field. collectDocument reverses the conversion with fromFieldValue.
        category.c(DriverLicenseCategories.toFieldValue(card.getCategory(), category.a()));
        surnameLat.c(card.getPerson().lastNameEn);
        surname.c(card.getPerson().lastName);
        name.c(card.getPerson().firstName);
        nameLat.c(card.getPerson().firstNameEn);
        patronymic.c(card.getPerson().middleName);
        placeOfBirth.c(card.getPerson().getBirthPlace());
        // The Latin place of birth and residence are filled here and collected back into
        // birthPlaceEn and livePlaceEn in collectDocument.
        placeOfBirthLat.c(card.getPerson().getBirthPlaceEn());
        location.c(card.getPerson().livePlace);
        locationLat.c(card.getPerson().livePlaceEn);
        issued.c(card.getDeliveredBy());
        specialNotes.c(card.getNotes());
        // The photo and each date are passed only when non-null, because getUid would throw on a
        // missing photo. Skipped fields keep their state from binding.
        if (card.getPerson().photo != null) {
            photo.setPhotoUid(card.getPerson().photo.getUid());
        }
        if (card.getPerson().birthDate != null) {
            dateOfBirth.c(card.getPerson().birthDate);
        }
        if (card.getDates().delivery != null) {
            dateOfIssue.c(card.getDates().delivery);
        }
        if (card.getDates().expiration != null) {
            validUntil.c(card.getDates().expiration);
        }
    }

    @Override
    protected Document collectDocument(final Document document) {
        final RuDrivingLicenseOld originalCard = (RuDrivingLicenseOld) document;
        // A fresh licence with the same uid receives every value, so the passed document is left
        // unchanged and attributes not set below keep the new object's defaults.
        final RuDrivingLicenseOld card = new RuDrivingLicenseOld(document.getUid());
        card.name = documentName.g();
        card.setSerial(series.g());
        card.setNumber(number.g());
        card.setCategory(DriverLicenseCategories.fromFieldValue(category.j()));
        card.getPerson().lastName = surname.g();
        card.getPerson().lastNameEn = surnameLat.g();
        card.getPerson().firstName = name.g();
        card.getPerson().firstNameEn = nameLat.g();
        card.getPerson().middleName = patronymic.g();
        card.getPerson().birthPlace = placeOfBirth.g();
        card.getPerson().birthPlaceEn = placeOfBirthLat.g();
        card.getPerson().livePlace = location.g();
        card.getPerson().livePlaceEn = locationLat.g();
        card.setDeliveredBy(issued.g());
        card.setNotes(specialNotes.g());
        // A date is wrapped in DateWithFormatting only when the field yields a non-null value.
        // Otherwise the fresh licence keeps its initial date.
        if (dateOfBirth.j() != null) {
            card.getPerson().birthDate = new DateWithFormatting(dateOfBirth.j());
        }
        if (dateOfIssue.j() != null) {
            card.getDates().delivery = new DateWithFormatting(dateOfIssue.j());
        }
        if (validUntil.j() != null) {
            card.getDates().expiration = new DateWithFormatting(validUntil.j());
        }
        // The photo is taken from the original licence rather than from the photo field, so
        // collecting keeps whatever photo was loaded.
        card.getPerson().photo = originalCard.getPhoto();
        return card;
    }

    @Override
    protected String getPhotoUid(final Document document) {
        final RuDrivingLicenseOld card = (RuDrivingLicenseOld) document;
        // Returns null for a licence without a photo instead of dereferencing it.
        return card.getPerson().photo == null ? null : card.getPerson().photo.getUid();
    }

    @Override
    public PhotoField getPhotoField() {
        // Returns the reference bound from the "photo" key, which is null before bindFields runs.
        return photo;
    }
}
