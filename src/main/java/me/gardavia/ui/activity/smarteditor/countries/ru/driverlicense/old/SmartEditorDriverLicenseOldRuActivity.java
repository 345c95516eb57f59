/*
 * Edits the older-format Russian driving licence, held as a RuDrivingLicense, reusing the screen
 * flow of SmartEditorDriverLicenseOldestRuActivity with its own config file and a field set that
 * has no Latin place-of-birth or residence entries. bindFields looks up each field by key and
 * stores it. fillFields then copies a loaded licence into those fields, and collectDocument reads
 * them back into a fresh RuDrivingLicense with the same uid. The other methods dereference the
 * references that bindFields assigns, so bindFields must run first or they fail with a
 * NullPointerException.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.driverlicense.old;

import android.os.Bundle;

import me.gardavia.R;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuDrivingLicense;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.DocumentScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.photo.PhotoField;
import me.gardavia.ui.activity.smarteditor.countries.ru.driverlicense.DriverLicenseCategories;
import me.gardavia.ui.activity.smarteditor.countries.ru.driverlicense.oldest.SmartEditorDriverLicenseOldestRuActivity;

import ru.tinkoff.core.smartfields.b.c_2;
import ru.tinkoff.core.smartfields.b.g_2;
import ru.tinkoff.core.smartfields.n;

/**
 * Every method that touches fields is overridden and marked final, so the parent's field handling
 * for RuDrivingLicenseOld does not run for this screen.
 */
public class SmartEditorDriverLicenseOldRuActivity extends SmartEditorDriverLicenseOldestRuActivity {

    /**
     * The parent's fields of the same names are private, so this class keeps its own set, and only
     * the overridden methods below use them.
     */
    private n<String> documentName, series, number;
    private g_2 category;
    private n<String> surname, surnameLat, name, nameLat, patronymic, placeOfBirth, location, issued, specialNotes;
    private PhotoField photo;
    private DocumentScansField documentScans;
    private c_2 dateOfBirth, dateOfIssue, validUntil;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ru_driving_license_old_name_default_value);
    }

    /**
     * Selects driver_card_old.json instead of the parent's driver_card_the_oldest.json.
     */
    @Override
    protected final String getConfigPath() {
        return "smartfields/ru/driver_card_old.json";
    }

    @Override
    protected final void bindFields() {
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
        location = fields.a("location");
        issued = fields.a("issued");
        specialNotes = fields.a("special_notes");
        photo = fields.a("photo");
        dateOfBirth = fields.a("date_of_birth");
        dateOfIssue = fields.a("date_of_issue");
        validUntil = fields.a("valid_until");

        documentName.c(getString(R.string.ru_driving_license_old_name_default_value));
    }

    @Override
    protected final Document createDocument() {
        final RuDrivingLicense driverLicenseOld = new RuDrivingLicense();
        driverLicenseOld.name = getString(R.string.ru_driving_license_name_default_value);
        return driverLicenseOld;
    }

    @Override
    protected final void bindScans(final Document document) {
        // Only the number of attached scans is passed to the scans field, not the scans
        // themselves.
        documentScans.c(document.scans.size());
    }

    @Override
    protected final void fillFields(final Document document) {
        // The cast needs a RuDrivingLicense, and any other document type throws
        // ClassCastException. card.person and card.dates are dereferenced without checks, so both
        // must be non-null.
        final RuDrivingLicense card = (RuDrivingLicense) document;
        documentName.c(card.name);
        series.c(card.serial);
        number.c(card.number);
        // DriverLicenseCategories turns the stored category into the field's value form, with a
        // second argument taken from the field itself. collectDocument applies the reverse
        // conversion through fromFieldValue.
        category.c(DriverLicenseCategories.toFieldValue(card.category, category.a()));
        surnameLat.c(card.person.lastNameEn);
        surname.c(card.person.lastName);
        name.c(card.person.firstName);
        nameLat.c(card.person.firstNameEn);
        patronymic.c(card.person.middleName);
        placeOfBirth.c(card.person.getBirthPlace());
        location.c(card.person.livePlace);
        issued.c(card.deliveredBy);
        specialNotes.c(card.notes);
        // The photo, the birth date and the two document dates are passed only when present,
        // because getUid would throw on a null photo. A missing value leaves that field as it was
        // after binding.
        if (card.person.photo != null) {
            photo.setPhotoUid(card.person.photo.getUid());
        }
        if (card.person.birthDate != null) {
            dateOfBirth.c(card.person.birthDate);
        }
        if (card.dates.delivery != null) {
            dateOfIssue.c(card.dates.delivery);
        }
        if (card.dates.expiration != null) {
            validUntil.c(card.dates.expiration);
        }
    }

    @Override
    protected final Document collectDocument(final Document document) {
        final RuDrivingLicense originalCard = (RuDrivingLicense) document;
        // A new licence carrying the original uid is built instead of changing the passed
        // document, so any attribute not copied below keeps the new object's initial value.
        final RuDrivingLicense card = new RuDrivingLicense(document.getUid());
        card.name = documentName.g();
        card.serial = series.g();
        card.number = number.g();
        // The category read from the field goes back through DriverLicenseCategories, mirroring
        // the conversion in fillFields.
        card.category = DriverLicenseCategories.fromFieldValue(category.j());
        card.person.lastName = surname.g();
        card.person.lastNameEn = surnameLat.g();
        card.person.firstName = name.g();
        card.person.firstNameEn = nameLat.g();
        card.person.middleName = patronymic.g();
        card.person.birthPlace = placeOfBirth.g();
        card.person.livePlace = location.g();
        card.deliveredBy = issued.g();
        card.notes = specialNotes.g();
        // A date is wrapped in DateWithFormatting only when the field yields one. Otherwise the
        // new card keeps its own initial date.
        if (dateOfBirth.j() != null) {
            card.person.birthDate = new DateWithFormatting(dateOfBirth.j());
        }
        if (dateOfIssue.j() != null) {
            card.dates.delivery = new DateWithFormatting(dateOfIssue.j());
        }
        if (validUntil.j() != null) {
            card.dates.expiration = new DateWithFormatting(validUntil.j());
        }
        // The photo is not read from the photo field. It is carried over from the original
        // document through getPhoto, so the collected licence keeps the loaded photo.
        card.person.photo = originalCard.getPhoto();
        return card;
    }

    @Override
    protected final String getPhotoUid(final Document document) {
        final RuDrivingLicense card = (RuDrivingLicense) document;
        // Returns null when the licence has no photo, using the same null check as fillFields.
        return card.person.photo == null ? null : card.person.photo.getUid();
    }

    @Override
    public final PhotoField getPhotoField() {
        // Returns the reference bound from the "photo" key, which is null until bindFields has
        // run.
        return photo;
    }
}
