/*
 * Binds the driving-licence edit helper's view fields to views found by id under a source, and
 * clears them again. inject lets the parent injector bind the inherited fields first, then looks
 * up each field's view by id and casts it to the field's type. reset clears the parent's fields
 * and then every field this class set. ButterKnife.inject on the helper dispatches to this class,
 * so each field with an id annotation on the helper has a matching lookup here and a matching null
 * assignment in reset.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

/**
 * Generated file. Do not modify; changes will be overwritten.
 */

public class EditRuDrivingLicenseOldHelper$$ViewInjector<T extends EditRuDrivingLicenseOldHelper> extends EditDocumentHelper$$ViewInjector<T> {


    /**
     * Each findRequiredView call throws, naming the quoted field, when the source has no view with
     * that id. A layout used with this helper must therefore contain every id below except photo.
     * The first missing id in this order is the one reported.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // Binds the fields declared by the parent helper before the ones for this form.
        super.inject(finder, target, source);

        View view;
        // The same description is passed to both calls, so either a missing view or a view of the
        // wrong type reports which field failed.
        view = finder.findRequiredView(source, R.id.categories_group, "field 'mTransportCategoryGroup'");
        target.mTransportCategoryGroup = finder.castView(view, R.id.categories_group, "field 'mTransportCategoryGroup'");

        view = finder.findRequiredView(source, R.id.document_serial, "field 'mDocumentSerialElement'");
        target.mDocumentSerialElement = finder.castView(view, R.id.document_serial, "field 'mDocumentSerialElement'");

        view = finder.findRequiredView(source, R.id.document_number, "field 'mDocumentNumberElement'");
        target.mDocumentNumberElement = finder.castView(view, R.id.document_number, "field 'mDocumentNumberElement'");

        view = finder.findRequiredView(source, R.id.owner_last_name, "field 'mOwnerLastNameElement'");
        target.mOwnerLastNameElement = finder.castView(view, R.id.owner_last_name, "field 'mOwnerLastNameElement'");

        view = finder.findRequiredView(source, R.id.owner_last_name_en, "field 'mOwnerLastNameEnElement'");
        target.mOwnerLastNameEnElement = finder.castView(view, R.id.owner_last_name_en, "field 'mOwnerLastNameEnElement'");

        view = finder.findRequiredView(source, R.id.owner_first_name, "field 'mOwnerFirstNameElement'");
        target.mOwnerFirstNameElement = finder.castView(view, R.id.owner_first_name, "field 'mOwnerFirstNameElement'");

        view = finder.findRequiredView(source, R.id.owner_first_name_en, "field 'mOwnerFirstNameEnElement'");
        target.mOwnerFirstNameEnElement = finder.castView(view, R.id.owner_first_name_en, "field 'mOwnerFirstNameEnElement'");

        view = finder.findRequiredView(source, R.id.owner_middle_name, "field 'mOwnerMiddleNameElement'");
        target.mOwnerMiddleNameElement = finder.castView(view, R.id.owner_middle_name, "field 'mOwnerMiddleNameElement'");

        view = finder.findRequiredView(source, R.id.owner_birth_date, "field 'mOwnerBirthDateElement'");
        target.mOwnerBirthDateElement = finder.castView(view, R.id.owner_birth_date, "field 'mOwnerBirthDateElement'");

        view = finder.findRequiredView(source, R.id.owner_birth_place, "field 'mOwnerBirthPlaceElement'");
        target.mOwnerBirthPlaceElement = finder.castView(view, R.id.owner_birth_place, "field 'mOwnerBirthPlaceElement'");

        view = finder.findRequiredView(source, R.id.owner_birth_place_en, "field 'mOwnerBirthPlaceEnElement'");
        target.mOwnerBirthPlaceEnElement = finder.castView(view, R.id.owner_birth_place_en, "field 'mOwnerBirthPlaceEnElement'");

        view = finder.findRequiredView(source, R.id.owner_live_place, "field 'mOwnerLivePlaceElement'");
        target.mOwnerLivePlaceElement = finder.castView(view, R.id.owner_live_place, "field 'mOwnerLivePlaceElement'");

        view = finder.findRequiredView(source, R.id.owner_live_place_en, "field 'mOwnerLivePlaceEnElement'");
        target.mOwnerLivePlaceEnElement = finder.castView(view, R.id.owner_live_place_en, "field 'mOwnerLivePlaceEnElement'");

        // Photo is the only optional lookup in this injector. If there is no R.id.photo view, the
        // lookup yields null and a null reference passes the cast unchanged. mOwnerPhotoElement
        // then stays null, which the helper's initViews and updateDocument check for.
        view = finder.findOptionalView(source, R.id.photo, null);
        target.mOwnerPhotoElement = finder.castView(view, R.id.photo, "field 'mOwnerPhotoElement'");

        view = finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDateElement'");
        target.mDeliveryDateElement = finder.castView(view, R.id.delivery_date, "field 'mDeliveryDateElement'");

        view = finder.findRequiredView(source, R.id.expiration_date, "field 'mExpirationDateElement'");
        target.mExpirationDateElement = finder.castView(view, R.id.expiration_date, "field 'mExpirationDateElement'");

        view = finder.findRequiredView(source, R.id.delivered_by, "field 'mDeliveredByElement'");
        target.mDeliveredByElement = finder.castView(view, R.id.delivered_by, "field 'mDeliveredByElement'");

        view = finder.findRequiredView(source, R.id.notes, "field 'mNotesElement'");
        target.mNotesElement = finder.castView(view, R.id.notes, "field 'mNotesElement'");
    }


    /**
     * Undoes inject by dropping the view references. The parent's fields are cleared first, then
     * the fields of this form.
     */
    @Override
    public void reset(final T target) {

        super.reset(target);

        // The list mirrors inject one for one, including the optional photo. A field added to one
        // method must also be added to the other.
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
        target.mOwnerBirthPlaceEnElement = null;
        target.mOwnerLivePlaceElement = null;
        target.mOwnerLivePlaceEnElement = null;
        target.mOwnerPhotoElement = null;
        target.mDeliveryDateElement = null;
        target.mExpirationDateElement = null;
        target.mDeliveredByElement = null;
        target.mNotesElement = null;
    }
}
