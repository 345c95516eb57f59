/*
 * Binds and clears the foreign passport helper's view fields on its behalf. inject hands the
 * inherited fields to the parent injector, then looks up each field's view by id and casts it to
 * the field's type. reset clears the parent's fields and then the same set of fields. Only the
 * photo lookup is optional; every other id must be present in the layout or inject throws.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

/**
 * Generated file. Do not modify; changes will be overwritten.
 */

public class EditRuForeignPassportHelper$$ViewInjector<T extends EditRuForeignPassportHelper> extends EditDocumentHelper$$ViewInjector<T> {


    /**
     * Lookups run in the order the helper declares its fields, with the photo between citizenship
     * and birth place. If several ids are missing, the first one in this order is the one
     * reported.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // Binds the fields declared by the parent helper before this form's fields.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.document_number, "field 'mDocumentNumberElement'");
        target.mDocumentNumberElement = finder.castView(view, R.id.document_number, "field 'mDocumentNumberElement'");

        view = finder.findRequiredView(source, R.id.last_name, "field 'mLastNameElement'");
        target.mLastNameElement = finder.castView(view, R.id.last_name, "field 'mLastNameElement'");

        view = finder.findRequiredView(source, R.id.last_name_en, "field 'mLastNameEnElement'");
        target.mLastNameEnElement = finder.castView(view, R.id.last_name_en, "field 'mLastNameEnElement'");

        view = finder.findRequiredView(source, R.id.first_name, "field 'mFirstNameElement'");
        target.mFirstNameElement = finder.castView(view, R.id.first_name, "field 'mFirstNameElement'");

        view = finder.findRequiredView(source, R.id.first_name_en, "field 'mFirstNameEnElement'");
        target.mFirstNameEnElement = finder.castView(view, R.id.first_name_en, "field 'mFirstNameEnElement'");

        view = finder.findRequiredView(source, R.id.middle_name, "field 'mMiddleNameElement'");
        target.mMiddleNameElement = finder.castView(view, R.id.middle_name, "field 'mMiddleNameElement'");

        view = finder.findRequiredView(source, R.id.birth_date, "field 'mBirthDateElement'");
        target.mBirthDateElement = finder.castView(view, R.id.birth_date, "field 'mBirthDateElement'");

        view = finder.findRequiredView(source, R.id.citizenship, "field 'mCitizenshipElement'");
        target.mCitizenshipElement = finder.castView(view, R.id.citizenship, "field 'mCitizenshipElement'");

        // With no R.id.photo view the lookup returns null, and mPhotoElement is left null instead
        // of throwing.
        view = finder.findOptionalView(source, R.id.photo, null);
        target.mPhotoElement = finder.castView(view, R.id.photo, "field 'mPhotoElement'");

        view = finder.findRequiredView(source, R.id.birth_place, "field 'mBirthPlaceElement'");
        target.mBirthPlaceElement = finder.castView(view, R.id.birth_place, "field 'mBirthPlaceElement'");

        view = finder.findRequiredView(source, R.id.delivered_by, "field 'mDeliveredByElement'");
        target.mDeliveredByElement = finder.castView(view, R.id.delivered_by, "field 'mDeliveredByElement'");

        view = finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDateElement'");
        target.mDeliveryDateElement = finder.castView(view, R.id.delivery_date, "field 'mDeliveryDateElement'");

        view = finder.findRequiredView(source, R.id.expiration_date, "field 'mExpirationDateElement'");
        target.mExpirationDateElement = finder.castView(view, R.id.expiration_date, "field 'mExpirationDateElement'");
    }


    /**
     * Drops the view references, clearing the parent's fields first.
     */
    @Override
    public void reset(final T target) {

        super.reset(target);

        // Each field set in inject is nulled here, in the same order. A field added to one method
        // must also be added to the other.
        target.mDocumentNumberElement = null;
        target.mLastNameElement = null;
        target.mLastNameEnElement = null;
        target.mFirstNameElement = null;
        target.mFirstNameEnElement = null;
        target.mMiddleNameElement = null;
        target.mBirthDateElement = null;
        target.mCitizenshipElement = null;
        target.mPhotoElement = null;
        target.mBirthPlaceElement = null;
        target.mDeliveredByElement = null;
        target.mDeliveryDateElement = null;
        target.mExpirationDateElement = null;
    }
}
