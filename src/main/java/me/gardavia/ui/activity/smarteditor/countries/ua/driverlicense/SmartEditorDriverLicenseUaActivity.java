/*
 * Edits a Ukrainian driving licence through smart fields described by the schema in getSchemaPath.
 * bindFields looks up each field by its schema key, and it must run before fillFields or
 * collectDocument because those read the fields it assigns. fillFields copies a UaDrivingLicense
 * into the fields. collectDocument builds a new UaDrivingLicense with the same uid from what the
 * fields hold. Vehicle categories take their own route: tapping the category field opens a dialog,
 * and a CategoriesEvent arriving over the event bus writes the chosen list back into that field.
 */
package me.gardavia.ui.activity.smarteditor.countries.ua.driverlicense;

import android.os.Bundle;

import java.util.ArrayList;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.bus.EventBus;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DateWithFormatting;
import me.gardavia.legacy.main.data.ua.UaDrivingLicense;
import me.gardavia.legacy.main.event.CategoriesEvent;
import me.gardavia.legacy.main.model.Country;
import me.gardavia.legacy.main.ui.fragments.CategoriesDialogFragment;
import me.gardavia.ui.activity.smarteditor.baselogic.activity.SmartEditorBaseActivity;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.ScansField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.attachment.AttachmentSmartField;
import me.gardavia.ui.activity.smarteditor.baselogic.fields.photo.PhotoField;

import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.fields.DateField;

/**
 * Активность для редактирования водительского удостоверения Украины
 */
public class SmartEditorDriverLicenseUaActivity extends SmartEditorBaseActivity {

    /**
     * Injected in onCreate through getComponent().inject, so it stays null until that call has
     * run.
     */
    @Inject
    EventBus eventRegistry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before register, which reads eventRegistry; reversing the two would
        // dereference a null field.
        getComponent().inject(this);
        // Paired with unregister in onDestroy, so the bus stops calling this activity once it is
        // destroyed.
        eventRegistry.register(this);
        setTitle(R.string.ru_driving_license_new_name_default_value);
    }

    /**
     * Replaces the field's whole value with the list carried by the event, rather than merging it
     * into the current selection.
     */
    public void onEvent(CategoriesEvent event) {
        categories.setValue(event.categories);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventRegistry.unregister(this);
    }

    @Override
    protected final String getSchemaPath() {
        return "smartfields/ua/driver_card.json";
    }

    //поля
    private SmartField<String> documentName;
    private ScansField scans;
    private SmartField<String> series;
    private SmartField<String> number;
    /**
     * Holds the selected vehicle categories; its value is cast to a raw ArrayList both when the
     * dialog opens and when the document is collected.
     */
    AttachmentSmartField categories;
    private SmartField<String> surname;
    private SmartField<String> surnameLat;
    private SmartField<String> name;
    private SmartField<String> nameLat;
    private SmartField<String> patronymic;
    private SmartField<String> placeOfBirth;
    private DateField dateOfBirth;
    private SmartField<String> issued;
    private DateField dateOfIssue;
    private DateField validUntil;
    private SmartField<String> specialNotes;
    private SmartField<String> restrictions;
    private PhotoField photo;

    @Override
    protected final void bindFields() {
        // Each lookup is cast to the type its key's field must have, so a mismatch throws
        // ClassCastException here rather than later.
        documentName = (SmartField<String>) SmartField.find("document_name");
        scans = (ScansField) SmartField.find("document_scans");
        series = (SmartField<String>) SmartField.find("series");
        number = (SmartField<String>) SmartField.find("number");
        categories = (AttachmentSmartField) SmartField.find("category_ts");
        surname = (SmartField<String>) SmartField.find("surname");
        surnameLat = (SmartField<String>) SmartField.find("surname_lat");
        name = (SmartField<String>) SmartField.find("name");
        nameLat = (SmartField<String>) SmartField.find("name_lat");
        patronymic = (SmartField<String>) SmartField.find("patronymic");
        placeOfBirth = (SmartField<String>) SmartField.find("place_of_birth");
        issued = (SmartField<String>) SmartField.find("issued");
        specialNotes = (SmartField<String>) SmartField.find("special_notes");
        restrictions = (SmartField<String>) SmartField.find("restrictions");
        photo = (PhotoField) SmartField.find("photo");
        dateOfBirth = (DateField) SmartField.find("date_of_birth");
        dateOfIssue = (DateField) SmartField.find("date_of_issue");
        validUntil = (DateField) SmartField.find("valid_until");
        // Set only after categories has been assigned above; a tap opens the selection dialog
        // instead of editing in place.
        categories.setOnClickListener(() -> showCategoriesDialog());
        // Seeds the default name; fillFields later overwrites it with the stored name, even when
        // that name is null.
        documentName.setValue(getString(R.string.ru_driving_license_new_name_default_value));
    }

    // Диалог выбора категорий ТС
    private void showCategoriesDialog() {
        // Passes the current selection and Country.Ukraine to the dialog; the raw ArrayList cast
        // throws if the value is any other kind of list.
        CategoriesDialogFragment.newInstance((ArrayList) categories.value, Country.Ukraine)
                .show(getSupportFragmentManager(), null);
    }

    @Override
    protected final Document createDocument() {
        final UaDrivingLicense document = new UaDrivingLicense();
        // A new licence gets the same default name that bindFields puts into the field.
        document.name = getString(R.string.ru_driving_license_new_name_default_value);
        return document;
    }

    @Override
    protected final void bindScanCount(Document document) {
        // The field shows only a count; for example, a document with three scans yields 3.
        scans.setValue(document.scans.size());
    }

    @Override
    protected final void fillFields(Document document) {
        // Throws ClassCastException for any other Document subtype.
        UaDrivingLicense doc = (UaDrivingLicense) document;
        documentName.setValue(doc.name);
        series.setValue(doc.serial);
        number.setValue(doc.number);
        categories.setValue(doc.getCategories());
        surnameLat.setValue(doc.person.lastNameEn);
        surname.setValue(doc.person.lastName);
        name.setValue(doc.person.firstName);
        nameLat.setValue(doc.person.firstNameEn);
        patronymic.setValue(doc.person.middleName);
        placeOfBirth.setValue(doc.person.getBirthPlace());
        issued.setValue(doc.deliveredBy);
        specialNotes.setValue(doc.notes);
        restrictions.setValue(doc.restrictions);

        // The photo field receives just the uid; without a photo, the field keeps its earlier
        // state.
        if (doc.person.photo != null) {
            photo.setPhotoUid(doc.person.photo.getUid());
        }
        // Null dates are skipped, so the date fields keep what they held before instead of being
        // set to null.
        if (doc.person.birthDate != null) {
            dateOfBirth.setValue(doc.person.birthDate);
        }
        if (doc.dates.delivery != null) {
            dateOfIssue.setValue(doc.dates.delivery);
        }
        if (doc.dates.expiration != null) {
            validUntil.setValue(doc.dates.expiration);
        }
    }

    @Override
    protected final Document collectDocument(Document sourceDocument) {
        UaDrivingLicense doc = (UaDrivingLicense) sourceDocument;
        // A new object carrying the source uid, so the result stands for the same document rather
        // than a new one.
        UaDrivingLicense out = new UaDrivingLicense(sourceDocument.getUid());
        out.name = documentName.getValue();
        out.serial = series.getValue();
        out.number = number.getValue();
        out.setCategories((ArrayList) categories.value);
        out.person.lastName = this.surname.getValue();
        out.person.lastNameEn = this.surnameLat.getValue();
        out.person.firstName = this.name.getValue();
        out.person.firstNameEn = this.nameLat.getValue();
        out.person.middleName = this.patronymic.getValue();
        out.person.birthPlace = this.placeOfBirth.getValue();
        out.deliveredBy = this.issued.getValue();
        out.notes = this.specialNotes.getValue();
        out.restrictions = this.restrictions.getValue();
        // An empty date field leaves the matching date as the UaDrivingLicense constructor set it.
        if (dateOfBirth.getDate() != null) {
            out.person.birthDate = new DateWithFormatting(dateOfBirth.getDate());
        }
        if (dateOfIssue.getDate() != null) {
            out.dates.delivery = new DateWithFormatting(dateOfIssue.getDate());
        }
        if (validUntil.getDate() != null) {
            out.dates.expiration = new DateWithFormatting(validUntil.getDate());
        }
        // The photo object comes from the source document, not from the photo field, which
        // fillFields gives only a uid.
        out.person.photo = doc.getPhoto();

        return out;
    }

    @Override
    protected final String getPhotoUid(Document document) {
        // Returns null for a licence without a photo, and that photo's uid otherwise.
        return ((UaDrivingLicense) document).person.photo == null ? null : ((UaDrivingLicense) document).person.photo.getUid();
    }

    @Override
    public final PhotoField getPhotoField() {
        // Returns the field assigned in bindFields, which is null until that method runs.
        return photo;
    }
}
