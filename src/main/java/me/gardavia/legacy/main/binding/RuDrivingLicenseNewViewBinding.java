/*
 * Shows a RuDrivingLicenseNew document in an inflated layout. The constructor fills the view
 * fields through ButterKnife and builds two maps from each license category code to a label view
 * and a CategoryInfoView. It then tags the text fields with clipboard labels. bind first blanks
 * the optional text fields, then shows or hides each category and writes the document's serial,
 * authority, notes, dates and person data. It finishes by loading three images and returns false
 * as soon as one of them fails. bind depends on the maps and fields that the constructor sets up.
 */
package me.gardavia.legacy.main.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import java.util.ArrayList;
import java.util.HashMap;

import me.gardavia.R;
import me.gardavia.legacy.main.clipboard.ClipboardLabeler;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuDrivingLicenseNew;
import me.gardavia.legacy.main.data.internal.DrivingLicenseCategory;
import me.gardavia.legacy.main.text.DateElementReader;
import me.gardavia.legacy.main.text.FormattedText;
import me.gardavia.legacy.main.types.Country2;
import me.gardavia.legacy.main.types.PageType;
import me.gardavia.legacy.main.ui.controls.ClipboardedTextView;
import me.gardavia.legacy.main.util.views.TextSetter;
import me.gardavia.legacy.main.util.NameFormatter;
import me.gardavia.legacy.main.view.CategoryInfoView;
import me.gardavia.legacy.main.view.WebImageLayout;

/**
 * One instance stays tied to the View passed to its constructor. bind can be called again with
 * another document, which is why it resets fields and categories that the new document may lack.
 */
public class RuDrivingLicenseNewViewBinding implements DocumentBinding {

    @InjectView(R.id.page1Background)
    @Optional
    ImageView mPage1Background;

    /**
     * mPhoto is used twice: TextSetter.setPhoto receives it with rdl.person, and ImageBinder binds
     * it with PageType.PhotoPlaceholder.
     */
    @InjectView(R.id.photo)
    @Optional
    WebImageLayout mPhoto;

    @InjectView(R.id.lastName)
    @Optional
    ClipboardedTextView mLastName;

    @InjectView(R.id.lastNameEn)
    @Optional
    ClipboardedTextView mLastNameEn;

    @InjectView(R.id.firstAndMiddleName)
    @Optional
    ClipboardedTextView mFirstAndMiddleName;

    @InjectView(R.id.firstAndMiddleNameEn)
    @Optional
    ClipboardedTextView mFirstAndMiddleNameEn;

    @InjectView(R.id.birthDate)
    @Optional
    ClipboardedTextView mBirthDate;

    @InjectView(R.id.birthPlace)
    @Optional
    ClipboardedTextView mBirthPlace;

    @InjectView(R.id.birthPlaceEn)
    @Optional
    ClipboardedTextView mBirthPlaceEn;

    @InjectView(R.id.deliveryDate)
    @Optional
    ClipboardedTextView mDeliveryDate;

    @InjectView(R.id.expirationDate)
    @Optional
    ClipboardedTextView mExpirationDate;

    @InjectView(R.id.deliveredBy)
    @Optional
    ClipboardedTextView mDeliveredBy;

    @InjectView(R.id.deliveredByEn)
    @Optional
    ClipboardedTextView mDeliveredByEn;

    @InjectView(R.id.serialAndNumber)
    @Optional
    ClipboardedTextView mSerialAndNumber;

    @InjectView(R.id.livePlace)
    @Optional
    ClipboardedTextView mLivePlace;

    @InjectView(R.id.livePlaceEn)
    @Optional
    ClipboardedTextView mLivePlaceEn;

    @InjectView(R.id.page2Background)
    @Optional
    ImageView mPage2Background;

    @InjectView(R.id.generalLimitations)
    @Optional
    ClipboardedTextView mGeneralLimitations;

    /**
     * Holds one entry per category code listed in the constructor. A value is null when the layout
     * lacks that label id, so bind checks for null or goes through TextSetter before touching it.
     */
    private HashMap<DrivingLicenseCategory.Code, View> labelViews;
    /**
     * Holds the detail views keyed like labelViews. A null value means the layout has no info view
     * for that code, and bind then skips both setCategory and clearFields.
     */
    private HashMap<DrivingLicenseCategory.Code, CategoryInfoView> infoViews;

    /**
     * Throws ClassCastException unless d is a RuDrivingLicenseNew. Text and category views are
     * written before any image is bound, so a false return still leaves them filled.
     */
    @Override
    public final boolean bind(Context context, Document d) {
        RuDrivingLicenseNew rdl = (RuDrivingLicenseNew) d;
        // Blanks the date and person fields first, because the lines below set them only when
        // rdl.dates or rdl.person is non-null. Without this, a reused view would keep the previous
        // document's values.
        TextSetter.setText(mDeliveredByEn, "");
        TextSetter.setText(mDeliveryDate, "");
        TextSetter.setText(mExpirationDate, "");
        TextSetter.setText(mLastName, "");
        TextSetter.setText(mLastNameEn, "");
        TextSetter.setText(mFirstAndMiddleName, "");
        TextSetter.setText(mFirstAndMiddleNameEn, "");
        TextSetter.setText(mBirthPlace, "");
        TextSetter.setText(mBirthPlaceEn, "");
        TextSetter.setText(mLivePlace, "");
        TextSetter.setText(mLivePlaceEn, "");
        TextSetter.setText(mBirthDate, "");
        ArrayList<DrivingLicenseCategory> drivingLicenseCategories = rdl.getCategories();
        // Visits every Code value, not just the codes on this license. For example, a license with
        // only B shows the B label and fills the B info view, while A, C and the rest are hidden
        // and cleared, so categories from an earlier bind disappear.
        for (DrivingLicenseCategory.Code code : DrivingLicenseCategory.Code.values()) {
            if (RuDrivingLicenseNew.hasCategoryWithCode(drivingLicenseCategories, code)) {
                if (labelViews.get(code) != null) {
                    labelViews.get(code).setVisibility(View.VISIBLE);
                }
                // Reached only after hasCategoryWithCode reported a match for the same list and
                // code, and the index from getCategoryWithCodeIndex selects that entry.
                DrivingLicenseCategory categoryWithCode = drivingLicenseCategories.get(RuDrivingLicenseNew.getCategoryWithCodeIndex(drivingLicenseCategories, code));
                if (infoViews.get(code) != null) {
                    infoViews.get(code).setCategory(categoryWithCode);
                }
            } else {
                // Unlike the visible branch, the label is not null-checked here; it is handed to
                // TextSetter.setVisibility even when the map value is null.
                TextSetter.setVisibility(labelViews.get(code), View.GONE);
                if (infoViews.get(code) != null) {
                    infoViews.get(code).clearFields();
                }
            }
        }

        // rdl.person is passed before the null check below, so setPhoto receives it even when it
        // is null.
        TextSetter.setPhoto(mPhoto, rdl.person);
        ClipboardedTextView clipboardedTextView = mSerialAndNumber;
        String serial = rdl.serial;
        String number = rdl.number;
        // The first FormattedText argument is plain concatenation. For example, serial "7700" and
        // number "123456" give "7700 123456", and a null serial becomes the text "null". The
        // second argument splits serial through DateElementReader.splitIntoGroups with 2 and
        // Integer.MAX_VALUE, then joins the result to number with a space.
        TextSetter.setText(clipboardedTextView, new FormattedText(serial + " " + number, DateElementReader.join(DateElementReader.splitIntoGroups(2, Integer.MAX_VALUE, serial, " "), number, " ")));
        // The Russian and English authority names are both formatted with the Russia locale, as
        // are all the person fields below.
        TextSetter.setText(mDeliveredBy, NameFormatter.format(rdl.deliveredBy, Country2.Russia.getLocale()));
        TextSetter.setText(mDeliveredByEn, NameFormatter.format(rdl.deliveredByEn, Country2.Russia.getLocale()));
        // The document's notes field fills the general limitations view without any formatting.
        TextSetter.setText(mGeneralLimitations, rdl.notes);

        // When dates is null, the delivery and expiration fields keep the blanks set above.
        if (rdl.dates != null) {
            TextSetter.setText(mDeliveryDate, rdl.dates.delivery);
            TextSetter.setText(mExpirationDate, rdl.dates.expiration);
        }
        // When person is null, the name, birth, residence and birth date fields keep the blanks
        // from the start of bind.
        if (rdl.person != null) {
            TextSetter.setText(mLastName, NameFormatter.format(rdl.person.lastName, Country2.Russia.getLocale()));
            TextSetter.setText(mLastNameEn, NameFormatter.format(rdl.person.lastNameEn, Country2.Russia.getLocale()));
            // The Russian first-and-middle value is built by DateElementReader.firstAndMiddleName
            // from the whole person, while the English one joins the two English fields through
            // joinNames.
            TextSetter.setText(mFirstAndMiddleName, NameFormatter.format(DateElementReader.firstAndMiddleName(rdl.person), Country2.Russia.getLocale()));
            TextSetter.setText(mFirstAndMiddleNameEn, NameFormatter.format(DateElementReader.joinNames(rdl.person.firstNameEn, rdl.person.middleNameEn), Country2.Russia.getLocale()));
            TextSetter.setText(mBirthPlace, NameFormatter.format(rdl.person.birthPlace, Country2.Russia.getLocale()));
            TextSetter.setText(mBirthPlaceEn, NameFormatter.format(rdl.person.birthPlaceEn, Country2.Russia.getLocale()));
            TextSetter.setText(mLivePlace, NameFormatter.format(rdl.person.livePlace, Country2.Russia.getLocale()));
            TextSetter.setText(mLivePlaceEn, NameFormatter.format(rdl.person.livePlaceEn, Country2.Russia.getLocale()));
            TextSetter.setText(mBirthDate, rdl.person.birthDate);
        }
        // The three images are bound in a fixed order: photo placeholder, then page 1, then page
        // 2. A failure returns false at once, so the later images are not attempted.
        if (!ImageBinder.bindImage(mPhoto, rdl.getClass(), PageType.PhotoPlaceholder)) {
            return false;
        }
        if (!ImageBinder.bindImage(mPage1Background, rdl.getClass(), PageType.Page1)) {
            return false;
        }
        if (!ImageBinder.bindImage(mPage2Background, rdl.getClass(), PageType.Page2)) {
            return false;
        }
        return true;
    }

    /**
     * ButterKnife.inject must run first: the ClipboardLabeler calls at the end read the injected
     * fields, and bind reads them together with both maps built here.
     */
    public RuDrivingLicenseNewViewBinding(View v) {
        ButterKnife.inject(this, v);
        labelViews = new HashMap<>();
        // Sixteen codes get a label entry. A code of DrivingLicenseCategory.Code not put here
        // makes labelViews.get return null in bind.
        labelViews.put(DrivingLicenseCategory.Code.A, v.findViewById(R.id.aCategoryLabel));
        labelViews.put(DrivingLicenseCategory.Code.A1, v.findViewById(R.id.a1CategoryLabel));
        labelViews.put(DrivingLicenseCategory.Code.B, v.findViewById(R.id.bCategoryLabel));
        labelViews.put(DrivingLicenseCategory.Code.B1, v.findViewById(R.id.b1CategoryLabel));
        labelViews.put(DrivingLicenseCategory.Code.C, v.findViewById(R.id.cCategoryLabel));
        labelViews.put(DrivingLicenseCategory.Code.C1, v.findViewById(R.id.c1CategoryLabel));
        labelViews.put(DrivingLicenseCategory.Code.D, v.findViewById(R.id.dCategoryLabel));
        labelViews.put(DrivingLicenseCategory.Code.D1, v.findViewById(R.id.d1CategoryLabel));
        labelViews.put(DrivingLicenseCategory.Code.BE, v.findViewById(R.id.beCategoryLabel));
        labelViews.put(DrivingLicenseCategory.Code.CE, v.findViewById(R.id.ceCategoryLabel));
        labelViews.put(DrivingLicenseCategory.Code.C1E, v.findViewById(R.id.c1eCategoryLabel));
        labelViews.put(DrivingLicenseCategory.Code.DE, v.findViewById(R.id.deCategoryLabel));
        labelViews.put(DrivingLicenseCategory.Code.D1E, v.findViewById(R.id.d1eCategoryLabel));
        labelViews.put(DrivingLicenseCategory.Code.M, v.findViewById(R.id.mCategoryLabel));
        labelViews.put(DrivingLicenseCategory.Code.Tramway, v.findViewById(R.id.tramwayCategoryLabel));
        labelViews.put(DrivingLicenseCategory.Code.Trolleybus, v.findViewById(R.id.trolleybusCategoryLabel));
        infoViews = new HashMap<>();
        // The casts fail with ClassCastException if an id refers to a view of another type. A
        // missing id yields null, which casts without error.
        infoViews.put(DrivingLicenseCategory.Code.A, (CategoryInfoView) v.findViewById(R.id.aCategoryInfo));
        infoViews.put(DrivingLicenseCategory.Code.A1, (CategoryInfoView) v.findViewById(R.id.a1CategoryInfo));
        infoViews.put(DrivingLicenseCategory.Code.B, (CategoryInfoView) v.findViewById(R.id.bCategoryInfo));
        infoViews.put(DrivingLicenseCategory.Code.B1, (CategoryInfoView) v.findViewById(R.id.b1CategoryInfo));
        infoViews.put(DrivingLicenseCategory.Code.C, (CategoryInfoView) v.findViewById(R.id.cCategoryInfo));
        infoViews.put(DrivingLicenseCategory.Code.C1, (CategoryInfoView) v.findViewById(R.id.c1CategoryInfo));
        infoViews.put(DrivingLicenseCategory.Code.D, (CategoryInfoView) v.findViewById(R.id.dCategoryInfo));
        infoViews.put(DrivingLicenseCategory.Code.D1, (CategoryInfoView) v.findViewById(R.id.d1CategoryInfo));
        infoViews.put(DrivingLicenseCategory.Code.BE, (CategoryInfoView) v.findViewById(R.id.beCategoryInfo));
        infoViews.put(DrivingLicenseCategory.Code.CE, (CategoryInfoView) v.findViewById(R.id.ceCategoryInfo));
        infoViews.put(DrivingLicenseCategory.Code.C1E, (CategoryInfoView) v.findViewById(R.id.c1eCategoryInfo));
        infoViews.put(DrivingLicenseCategory.Code.DE, (CategoryInfoView) v.findViewById(R.id.deCategoryInfo));
        infoViews.put(DrivingLicenseCategory.Code.D1E, (CategoryInfoView) v.findViewById(R.id.d1eCategoryInfo));
        infoViews.put(DrivingLicenseCategory.Code.M, (CategoryInfoView) v.findViewById(R.id.mCategoryInfo));
        infoViews.put(DrivingLicenseCategory.Code.Tramway, (CategoryInfoView) v.findViewById(R.id.tramwayCategoryInfo));
        infoViews.put(DrivingLicenseCategory.Code.Trolleybus, (CategoryInfoView) v.findViewById(R.id.trolleybusCategoryInfo));

        // Every ClipboardedTextView field is tagged with the same document name and a kind such as
        // Name, Date, Address, Department, SerialAndNumber or Notes. The photo and the two page
        // backgrounds are left untagged.
        ClipboardLabeler.label(mLastName, "RU Driver License New", "Name");
        ClipboardLabeler.label(mLastNameEn, "RU Driver License New", "Name");
        ClipboardLabeler.label(mFirstAndMiddleName, "RU Driver License New", "Name");
        ClipboardLabeler.label(mFirstAndMiddleNameEn, "RU Driver License New", "Name");
        ClipboardLabeler.label(mBirthDate, "RU Driver License New", "Date");
        ClipboardLabeler.label(mBirthPlace, "RU Driver License New", "Address");
        ClipboardLabeler.label(mBirthPlaceEn, "RU Driver License New", "Address");
        ClipboardLabeler.label(mDeliveryDate, "RU Driver License New", "Date");
        ClipboardLabeler.label(mExpirationDate, "RU Driver License New", "Date");
        ClipboardLabeler.label(mDeliveredBy, "RU Driver License New", "Department");
        ClipboardLabeler.label(mDeliveredByEn, "RU Driver License New", "Department");
        ClipboardLabeler.label(mSerialAndNumber, "RU Driver License New", "SerialAndNumber");
        ClipboardLabeler.label(mLivePlace, "RU Driver License New", "Address");
        ClipboardLabeler.label(mLivePlaceEn, "RU Driver License New", "Address");
        ClipboardLabeler.label(mGeneralLimitations, "RU Driver License New", "Notes");
    }
}
