/*
 * Binds the driving-license editor's view fields to views in a layout and clears them again.
 * inject first lets the parent injector bind the shared fields, then looks up each view by
 * resource id and casts it into its field. reset mirrors this: it calls the parent reset, then
 * sets every field it bound to null. The string passed with each lookup names the target field, so
 * a failed lookup or cast can say which field was affected.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditPhotoElement;
import me.gardavia.legacy.main.view.EditTransportCategoryGroup;
import me.gardavia.legacy.main.view.date.EditDateElement;

/**
 * The type bound lets the parent injector handle the fields declared in EditDocumentHelper, while
 * this class adds only the driving-license fields.
 */
public class EditRuDrivingLicenseHelper$$ViewInjector<T extends EditRuDrivingLicenseHelper> extends EditDocumentHelper$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Parent fields are bound before the subclass fields, so a failure in the shared part
        // stops injection before any license field is touched.
        super.inject(finder, target, source);

        // One local is reused for every lookup; each view is found and then immediately cast into
        // its field.
        View view;
        // A required lookup fails with an error naming the field when the layout has no view with
        // this id. Every id below except the photo must therefore exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.categories_group, "field 'mTransportCategoryGroup'");
        target.mTransportCategoryGroup = (EditTransportCategoryGroup) finder.castView(view, R.id.categories_group, "field 'mTransportCategoryGroup'");
        view = (View) finder.findRequiredView(source, R.id.document_serial, "field 'mDocumentSerialElement'");
        target.mDocumentSerialElement = (EditDocumentElement) finder.castView(view, R.id.document_serial, "field 'mDocumentSerialElement'");
        view = (View) finder.findRequiredView(source, R.id.document_number, "field 'mDocumentNumberElement'");
        target.mDocumentNumberElement = (EditDocumentElement) finder.castView(view, R.id.document_number, "field 'mDocumentNumberElement'");
        view = (View) finder.findRequiredView(source, R.id.owner_last_name, "field 'mOwnerLastNameElement'");
        target.mOwnerLastNameElement = (EditDocumentElement) finder.castView(view, R.id.owner_last_name, "field 'mOwnerLastNameElement'");
        view = (View) finder.findRequiredView(source, R.id.owner_last_name_en, "field 'mOwnerLastNameEnElement'");
        target.mOwnerLastNameEnElement = (EditDocumentElement) finder.castView(view, R.id.owner_last_name_en, "field 'mOwnerLastNameEnElement'");
        view = (View) finder.findRequiredView(source, R.id.owner_first_name, "field 'mOwnerFirstNameElement'");
        target.mOwnerFirstNameElement = (EditDocumentElement) finder.castView(view, R.id.owner_first_name, "field 'mOwnerFirstNameElement'");
        view = (View) finder.findRequiredView(source, R.id.owner_first_name_en, "field 'mOwnerFirstNameEnElement'");
        target.mOwnerFirstNameEnElement = (EditDocumentElement) finder.castView(view, R.id.owner_first_name_en, "field 'mOwnerFirstNameEnElement'");
        view = (View) finder.findRequiredView(source, R.id.owner_middle_name, "field 'mOwnerMiddleNameElement'");
        target.mOwnerMiddleNameElement = (EditDocumentElement) finder.castView(view, R.id.owner_middle_name, "field 'mOwnerMiddleNameElement'");
        view = (View) finder.findRequiredView(source, R.id.owner_birth_date, "field 'mOwnerBirthDateElement'");
        target.mOwnerBirthDateElement = (EditDateElement) finder.castView(view, R.id.owner_birth_date, "field 'mOwnerBirthDateElement'");
        view = (View) finder.findRequiredView(source, R.id.owner_birth_place, "field 'mOwnerBirthPlaceElement'");
        target.mOwnerBirthPlaceElement = (EditDocumentElement) finder.castView(view, R.id.owner_birth_place, "field 'mOwnerBirthPlaceElement'");
        view = (View) finder.findRequiredView(source, R.id.owner_live_place, "field 'mOwnerLivePlaceElement'");
        target.mOwnerLivePlaceElement = (EditDocumentElement) finder.castView(view, R.id.owner_live_place, "field 'mOwnerLivePlaceElement'");
        // The photo is the only optional view. It is looked up without a failure description, so a
        // layout without R.id.photo can still be injected.
        view = (View) finder.findOptionalView(source, R.id.photo, null);
        // The helper checks mOwnerPhotoElement for null before binding or registering it, matching
        // the optional lookup above.
        target.mOwnerPhotoElement = (EditPhotoElement) finder.castView(view, R.id.photo, "field 'mOwnerPhotoElement'");
        view = (View) finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDateElement'");
        target.mDeliveryDateElement = (EditDateElement) finder.castView(view, R.id.delivery_date, "field 'mDeliveryDateElement'");
        view = (View) finder.findRequiredView(source, R.id.expiration_date, "field 'mExpirationDateElement'");
        target.mExpirationDateElement = (EditDateElement) finder.castView(view, R.id.expiration_date, "field 'mExpirationDateElement'");
        view = (View) finder.findRequiredView(source, R.id.delivered_by, "field 'mDeliveredByElement'");
        target.mDeliveredByElement = (EditDocumentElement) finder.castView(view, R.id.delivered_by, "field 'mDeliveredByElement'");
        view = (View) finder.findRequiredView(source, R.id.notes, "field 'mNotesElement'");
        target.mNotesElement = (EditDocumentElement) finder.castView(view, R.id.notes, "field 'mNotesElement'");
    }

    @Override
    public void reset(T target) {
        // Parent reset runs first, then each field bound in inject is cleared, so a field added to
        // inject must also be cleared here.
        super.reset(target);

        target.mTransportCategoryGroup = null;
        target.mDocumentSerialElement = null;
        target.mDocumentNumberElement = null;
        target.mOwnerLastNameElement = null;
        target.mOwnerLastNameEnElement = null;
        target.mOwnerFirstNameElement = null;
        target.mOwnerFirstNameEnElement = null;
        target.mOwnerMiddleNameElement = null;
        target.mOwnerBirthDateElement = null;
        target.mOwnerBirthPlaceElement = null;
        target.mOwnerLivePlaceElement = null;
        target.mOwnerPhotoElement = null;
        target.mDeliveryDateElement = null;
        target.mExpirationDateElement = null;
        target.mDeliveredByElement = null;
        target.mNotesElement = null;
    }
}
