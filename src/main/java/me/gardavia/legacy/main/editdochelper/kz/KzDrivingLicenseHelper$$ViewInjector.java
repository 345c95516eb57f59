/*
 * Binds each view field of a KzDrivingLicenseHelper to the view with the matching resource id, and
 * clears those fields again. inject first lets the parent injector bind the shared fields, then
 * finds each of this class's eighteen views by id, casts it to the field's declared type and
 * assigns it. reset calls the parent reset and then nulls the same eighteen fields. The two
 * methods must stay in step: a field added to inject needs a matching null in reset.
 */
package me.gardavia.legacy.main.editdochelper.kz;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditPhotoElement;
import me.gardavia.legacy.main.view.EditTransportCategoryGroup;
import me.gardavia.legacy.main.view.date.EditDateElement;
import me.gardavia.legacy.main.view.date.EditYearElement;

/**
 * The bound on T lets this injector serve KzDrivingLicenseHelper and any subclass of it, with the
 * parent injector typed the same way.
 */
public class KzDrivingLicenseHelper$$ViewInjector<T extends KzDrivingLicenseHelper> extends EditDocumentHelper$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Parent bindings run first, and this class's own fields are added after them.
        super.inject(finder, target, source);
        // The description string names the field; ButterKnife uses it in the exception thrown when
        // the id is absent from source, and castView uses it when the view is not of the expected
        // type.
        target.mDocumentSerial = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.document_serial, "field 'mDocumentSerial'"), R.id.document_serial, "field 'mDocumentSerial'");
        target.mDocumentNumber = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.document_number, "field 'mDocumentNumber'"), R.id.document_number, "field 'mDocumentNumber'");
        target.mOwnerLastName = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.owner_last_name, "field 'mOwnerLastName'"), R.id.owner_last_name, "field 'mOwnerLastName'");
        target.mOwnerLastNameEn = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.owner_last_name_en, "field 'mOwnerLastNameEn'"), R.id.owner_last_name_en, "field 'mOwnerLastNameEn'");
        target.mOwnerFirstName = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.owner_first_name, "field 'mOwnerFirstName'"), R.id.owner_first_name, "field 'mOwnerFirstName'");
        target.mOwnerFirstNameEn = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.owner_first_name_en, "field 'mOwnerFirstNameEn'"), R.id.owner_first_name_en, "field 'mOwnerFirstNameEn'");
        target.mOwnerMiddleName = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.owner_middle_name, "field 'mOwnerMiddleName'"), R.id.owner_middle_name, "field 'mOwnerMiddleName'");
        // The photo view is the only one looked up with findOptionalView. When the layout has no
        // R.id.photo, null passes through castView and mPhotoElement is left null rather than
        // throwing.
        target.mPhotoElement = (EditPhotoElement) finder.castView((View) finder.findOptionalView(source, R.id.photo, null), R.id.photo, "field 'mPhotoElement'");
        // The owner_birth_date id is cast to EditYearElement, so the view in the layout under that
        // id must be a year element.
        target.mOwnerBirthYear = (EditYearElement) finder.castView((View) finder.findRequiredView(source, R.id.owner_birth_date, "field 'mOwnerBirthYear'"), R.id.owner_birth_date, "field 'mOwnerBirthYear'");
        target.mOwnerBirthPlace = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.owner_birth_place, "field 'mOwnerBirthPlace'"), R.id.owner_birth_place, "field 'mOwnerBirthPlace'");
        target.mOwnerBirthPlaceEn = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.owner_birth_place_en, "field 'mOwnerBirthPlaceEn'"), R.id.owner_birth_place_en, "field 'mOwnerBirthPlaceEn'");
        target.mOwnerLivePlace = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.owner_live_place, "field 'mOwnerLivePlace'"), R.id.owner_live_place, "field 'mOwnerLivePlace'");
        target.mOwnerLivePlaceEn = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.owner_live_place_en, "field 'mOwnerLivePlaceEn'"), R.id.owner_live_place_en, "field 'mOwnerLivePlaceEn'");
        target.mDeliveryDate = (EditDateElement) finder.castView((View) finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDate'"), R.id.delivery_date, "field 'mDeliveryDate'");
        target.mExpirationDate = (EditDateElement) finder.castView((View) finder.findRequiredView(source, R.id.expiration_date, "field 'mExpirationDate'"), R.id.expiration_date, "field 'mExpirationDate'");
        target.mDeliveredBy = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.delivered_by, "field 'mDeliveredBy'"), R.id.delivered_by, "field 'mDeliveredBy'");
        target.mNotes = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.notes, "field 'mNotes'"), R.id.notes, "field 'mNotes'");
        // The categories_group id must resolve to an EditTransportCategoryGroup, or castView fails
        // with the field description.
        target.mCategoryGroup = (EditTransportCategoryGroup) finder.castView((View) finder.findRequiredView(source, R.id.categories_group, "field 'mCategoryGroup'"), R.id.categories_group, "field 'mCategoryGroup'");
    }

    @Override
    public void reset(T target) {
        // The parent reset clears the base helper's fields before this class clears its own.
        super.reset(target);

        // Setting each bound field to null drops the helper's references to the views of the
        // layout it was injected from.
        target.mDocumentSerial = null;
        target.mDocumentNumber = null;
        target.mOwnerLastName = null;
        target.mOwnerLastNameEn = null;
        target.mOwnerFirstName = null;
        target.mOwnerFirstNameEn = null;
        target.mOwnerMiddleName = null;
        // Cleared like the others, even though it may already be null when the layout had no photo
        // view.
        target.mPhotoElement = null;
        target.mOwnerBirthYear = null;
        target.mOwnerBirthPlace = null;
        target.mOwnerBirthPlaceEn = null;
        target.mOwnerLivePlace = null;
        target.mOwnerLivePlaceEn = null;
        target.mDeliveryDate = null;
        target.mExpirationDate = null;
        target.mDeliveredBy = null;
        target.mNotes = null;
        target.mCategoryGroup = null;
    }
}
