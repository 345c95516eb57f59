/*
 * Edits a new-format Russian driving licence on the same base-activity flow: a JSON layout, fields
 * bound by key in initFields, a model copied in by fillFields and read back by collectDocument.
 * Categories are edited outside the form. Tapping the field opens CategoriesDialogFragment with
 * the current list, and while registered on AppEventBus the activity passes each
 * CategoriesSelectedEvent's categories to that field. The photo is exposed to the base class
 * through getPhotoField and getPhotoUid. collectDocument carries the photo over from the incoming
 * model rather than reading it from the form.
 */
package me.gardavia.ui.activity.smarteditor.countries.ru.driverlicense.newer;

import android.os.Bundle;

import java.util.ArrayList;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.bus.AppEventBus;
import me.gardavia.legacy.main.country.Country;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuDrivingLicenseNew;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.event.CategoriesSelectedEvent;
import me.gardavia.legacy.main.ui.fragments.CategoriesDialogFragment;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.attachment.AttachmentSmartField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.photo.PhotoField;

import ru.tinkoff.core.smartfields.b.c_2;
import ru.tinkoff.core.smartfields.n;

public class SmartEditorDriverLicenseNewRuActivity extends SmartEditorBaseActivity {

    private n<String> documentName;
    private ScansField documentScans;

    private n<String> series;
    private n<String> number;

    /**
     * Unlike the other fields this one is not private, and showCategoriesDialog and
     * collectDocument both read its member a directly.
     */
    AttachmentSmartField categories;

    private n<String> lastNameLat;
    private n<String> firstNameLat;
    private n<String> middleNameLat;
    private n<String> lastName;
    private n<String> firstName;
    private n<String> middleName;
    private n<String> birthPlace;
    private n<String> birthPlaceLat;
    private n<String> deliveredByLat;
    private n<String> livePlaceLat;
    private n<String> livePlace;
    private n<String> deliveredBy;
    private n<String> specialNotes;
    private PhotoField photo;

    private c_2 birthDate;
    private c_2 issueDate;
    private c_2 validUntil;

    /**
     * The event bus stays null until getComponent().inject(this) runs in onCreate.
     */
    @Inject
    AppEventBus eventBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before register, otherwise eventBus is still null and the next line
        // throws.
        getComponent().inject(this);
        eventBus.register(this);
        setTitle(R.string.ru_driving_license_new_name_default_value);
    }

    /**
     * The event bus calls this while the activity is registered, which is from onCreate until
     * onDestroy. The event's category list is passed to the categories field.
     */
    public void onEvent(CategoriesSelectedEvent event) {
        categories.c(event.categories);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so a destroyed activity stops receiving category
        // events.
        eventBus.unregister(this);
    }

    @Override
    protected final String getJsonPath() {
        return "smartfields/ru/driver_card_new.json";
    }

    @Override
    protected final void initFields() {
        documentName = (n<String>) fields.a("document_name");
        documentScans = (ScansField) fields.a("document_scans");

        series = (n<String>) fields.a("series");
        number = (n<String>) fields.a("number");

        categories = (AttachmentSmartField) fields.a("category_ts");

        lastName = (n<String>) fields.a("surname");
        lastNameLat = (n<String>) fields.a("surname_lat");
        firstName = (n<String>) fields.a("name");
        firstNameLat = (n<String>) fields.a("name_lat");
        middleName = (n<String>) fields.a("patronymic");
        middleNameLat = (n<String>) fields.a("patronymic_lat");

        birthPlace = (n<String>) fields.a("place_of_birth");
        birthPlaceLat = (n<String>) fields.a("place_of_birth_lat");

        livePlace = (n<String>) fields.a("location");
        livePlaceLat = (n<String>) fields.a("location_lat");
        deliveredBy = (n<String>) fields.a("issued");
        deliveredByLat = (n<String>) fields.a("issued_lat");

        specialNotes = (n<String>) fields.a("special_notes");

        photo = (PhotoField) fields.a("photo");
        birthDate = (c_2) fields.a("date_of_birth");

        issueDate = (c_2) fields.a("date_of_issue");
        validUntil = (c_2) fields.a("valid_until");

        // Opens the category picker when the categories field is tapped
        categories.a(view -> showCategoriesDialog());

        documentName.c(getString(R.string.ru_driving_license_new_name_default_value));
    }

    @Override
    protected final Document createDocument() {
        RuDrivingLicenseNew model = new RuDrivingLicenseNew();
        model.name = getString(R.string.ru_driving_license_new_name_default_value);

        return model;
    }

    @Override
    protected final void updateScans(Document model) {
        documentScans.c(model.scans.size());
    }

    @Override
    protected final void fillFields(Document modelBase) {
        RuDrivingLicenseNew model = (RuDrivingLicenseNew) modelBase;

        // Unlike the diploma editor, the name is copied even when null.
        documentName.c(model.name);

        series.c(model.serial);
        number.c(model.number);

        categories.c(model.getCategories());

        lastNameLat.c(model.person.lastNameEn);
        lastName.c(model.person.lastName);
        firstName.c(model.person.firstName);
        firstNameLat.c(model.person.firstNameEn);
        middleName.c(model.person.middleName);
        middleNameLat.c(model.person.middleNameEn);

        birthPlace.c(model.person.getBirthPlace());
        birthPlaceLat.c(model.person.getBirthPlaceEn());

        livePlace.c(model.person.livePlace);
        livePlaceLat.c(model.person.livePlaceEn);

        deliveredBy.c(model.deliveredBy);
        specialNotes.c(model.notes);
        deliveredByLat.c(model.deliveredByEn);

        // A missing photo is skipped because calling getUid() on null would throw.
        if (model.person.photo != null) {
            photo.b(model.person.photo.getUid());
        }

        // Each date is copied only when present, leaving the field as it was otherwise.
        if (model.person.birthDate != null) {
            birthDate.c(model.person.birthDate);
        }

        if (model.dates.delivery != null) {
            issueDate.c(model.dates.delivery);
        }

        if (model.dates.expiration != null) {
            validUntil.c(model.dates.expiration);
        }
    }

    @Override
    protected final Document collectDocument(Document modelBase) {
        // The old model is used only to carry the photo across at the end.
        RuDrivingLicenseNew model = (RuDrivingLicenseNew) modelBase;

        RuDrivingLicenseNew document = new RuDrivingLicenseNew(modelBase.getUid());

        document.name = documentName.g();
        document.serial = series.g();
        document.number = number.g();

        // The cast requires categories.a to be an ArrayList; any other List type throws
        // ClassCastException.
        document.setCategories((ArrayList<String>) categories.a);

        document.person.lastName = lastName.g();
        document.person.lastNameEn = lastNameLat.g();
        document.person.firstName = firstName.g();
        document.person.firstNameEn = firstNameLat.g();
        document.person.middleName = middleName.g();
        document.person.middleNameEn = middleNameLat.g();

        document.person.birthPlace = birthPlace.g();
        document.person.birthPlaceEn = birthPlaceLat.g();

        document.person.livePlace = livePlace.g();
        document.person.livePlaceEn = livePlaceLat.g();

        document.deliveredBy = deliveredBy.g();
        document.notes = specialNotes.g();
        document.deliveredByEn = deliveredByLat.g();

        // Unset dates leave the new document's date members as a fresh RuDrivingLicenseNew has
        // them.
        if (birthDate.j() != null) {
            document.person.birthDate = new DateWithFormatting(birthDate.j());
        }

        if (issueDate.j() != null) {
            document.dates.delivery = new DateWithFormatting(issueDate.j());
        }

        if (validUntil.j() != null) {
            document.dates.expiration = new DateWithFormatting(validUntil.j());
        }

        // The photo reference comes from the incoming model, not from the photo field.
        document.person.photo = model.getPhoto();

        return document;
    }

    @Override
    protected final String getPhotoUid(Document modelBase) {
        RuDrivingLicenseNew model = (RuDrivingLicenseNew) modelBase;
        // Returns null when the licence has no photo, which avoids calling getUid() on null.
        return model.person.photo == null ? null : model.person.photo.getUid();
    }

    @Override
    public final PhotoField getPhotoField() {
        return photo;
    }

    private void showCategoriesDialog() {
        // The dialog starts from the current category list and is scoped to Russia. It is shown
        // with a null fragment tag.
        CategoriesDialogFragment.newInstance((ArrayList<String>) categories.a, Country.Russia)
                .show(getSupportFragmentManager(), null);
    }
}
