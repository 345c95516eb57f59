/*
 * Binds the views of the Ukrainian driving licence edit form to the fields of its helper, and
 * clears those fields again. inject first lets the parent injector bind the shared fields. It then
 * looks up each form element by resource id in source, casts it to the field's type and stores it
 * on target. reset mirrors this: it calls the parent, then sets each field to null. The helper
 * reaches this class through ButterKnife.inject in its initViews, so every field below holds a
 * view only after that call. Two lookups are optional and the rest are required, which decides
 * which layouts the form can use.
 */
package me.gardavia.legacy.main.editdochelper.ua;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditNewTransportCategoryElement;
import me.gardavia.legacy.main.view.EditPhotoElement;
import me.gardavia.legacy.main.view.date.EditDateElement;

public class EditUaDrivingLicenseHelper$$ViewInjector<T extends EditUaDrivingLicenseHelper> extends EditDocumentHelper$$ViewInjector<T> {
    /**
     * source is the root that finder searches, here the content view the helper passes in, and
     * target receives the views. The description string passed with each lookup names the field,
     * so a failed lookup or cast points at that field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent call must run first so that the shared elements are bound as well; the helper
        // links its document name element, a parent field, right after injection.
        super.inject(finder, target, source);

        // The category element is optional. findOptionalView returns null when the layout has no
        // view with this id, castView passes that null through, and the helper checks
        // mCategoryElement for null before each use.
        target.mCategoryElement = (EditNewTransportCategoryElement) finder.castView((View) finder.findOptionalView(source, R.id.category, null), R.id.category, "field 'mCategoryElement'");
        // A required lookup fails with an error naming the field when its id is missing. A layout
        // for this form must therefore contain value_1 and every other id looked up with
        // findRequiredView below.
        target.mDocumentSerialElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.value_1, "field 'mDocumentSerialElement'"), R.id.value_1, "field 'mDocumentSerialElement'");
        target.mDocumentNumberElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.number, "field 'mDocumentNumberElement'"), R.id.number, "field 'mDocumentNumberElement'");
        target.mLastNameElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.last_name, "field 'mLastNameElement'"), R.id.last_name, "field 'mLastNameElement'");
        target.mLastNameEnElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.last_name_en, "field 'mLastNameEnElement'"), R.id.last_name_en, "field 'mLastNameEnElement'");
        target.mFirstNameElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.first_name, "field 'mFirstNameElement'"), R.id.first_name, "field 'mFirstNameElement'");
        target.mFirstNameEnElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.first_name_en, "field 'mFirstNameEnElement'"), R.id.first_name_en, "field 'mFirstNameEnElement'");
        target.mMiddleNameElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.middle_name, "field 'mMiddleNameElement'"), R.id.middle_name, "field 'mMiddleNameElement'");
        target.mBirthDateElement = (EditDateElement) finder.castView((View) finder.findRequiredView(source, R.id.birth_date, "field 'mBirthDateElement'"), R.id.birth_date, "field 'mBirthDateElement'");
        target.mBirthPlaceElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.birth_place, "field 'mBirthPlaceElement'"), R.id.birth_place, "field 'mBirthPlaceElement'");
        // The photo element is optional like the category, so a layout without R.id.photo leaves
        // mOwnerPhotoElement null.
        target.mOwnerPhotoElement = (EditPhotoElement) finder.castView((View) finder.findOptionalView(source, R.id.photo, null), R.id.photo, "field 'mOwnerPhotoElement'");
        target.mDeliveryDateElement = (EditDateElement) finder.castView((View) finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDateElement'"), R.id.delivery_date, "field 'mDeliveryDateElement'");
        target.mExpirationDateElement = (EditDateElement) finder.castView((View) finder.findRequiredView(source, R.id.expiration_date, "field 'mExpirationDateElement'"), R.id.expiration_date, "field 'mExpirationDateElement'");
        target.mDeliveredByElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.delivered_by, "field 'mDeliveredByElement'"), R.id.delivered_by, "field 'mDeliveredByElement'");
        target.mNotesElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.notes, "field 'mNotesElement'"), R.id.notes, "field 'mNotesElement'");
        target.mRestrictionsElement = (EditDocumentElement) finder.castView((View) finder.findRequiredView(source, R.id.limitations, "field 'mRestrictionsElement'"), R.id.limitations, "field 'mRestrictionsElement'");
    }

    /**
     * Drops every reference set by inject so the helper no longer holds the form's views; the
     * fields stay null until inject runs again.
     */
    @Override
    public void reset(T target) {
        // The parent clears its own shared fields, and this method clears only the fields that
        // this class's inject set.
        super.reset(target);

        target.mCategoryElement = null;
        target.mDocumentSerialElement = null;
        target.mDocumentNumberElement = null;
        target.mLastNameElement = null;
        target.mLastNameEnElement = null;
        target.mFirstNameElement = null;
        target.mFirstNameEnElement = null;
        target.mMiddleNameElement = null;
        target.mBirthDateElement = null;
        target.mBirthPlaceElement = null;
        target.mOwnerPhotoElement = null;
        target.mDeliveryDateElement = null;
        target.mExpirationDateElement = null;
        target.mDeliveredByElement = null;
        target.mNotesElement = null;
        target.mRestrictionsElement = null;
    }
}
