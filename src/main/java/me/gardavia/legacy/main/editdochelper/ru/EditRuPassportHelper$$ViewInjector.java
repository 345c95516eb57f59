/*
 * Binds each view field of an EditRuPassportHelper to the view with the matching resource id
 * inside a given source, and clears those fields again on reset. inject first lets the parent
 * injector bind the fields it knows about, then looks up each passport view and casts it to the
 * field's declared type. Every lookup except the photo is required, so a layout missing any of
 * those ids makes inject fail. The photo lookup is optional, so layouts without R.id.photo simply
 * leave mPhotoElement null. reset mirrors inject: parent fields first, then the same fields set
 * back to null.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;
import me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector;

public class EditRuPassportHelper$$ViewInjector<T extends EditRuPassportHelper> extends EditDocumentHelper$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The parent call comes first so the inherited fields are bound before this class adds its
        // own; reset keeps the same order.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with an error that quotes the given field description when the
        // source has no view with this id, so a layout missing any required id stops the whole
        // injection.
        view = finder.findRequiredView(source, R.id.person_last_name, "field 'mLastNameElement'");
        // castView casts the found view to the field's declared type (EditDocumentElement here,
        // EditDateElement for the date fields), so a view of the wrong class under this id fails
        // at this step rather than later.
        target.mLastNameElement = finder.castView(view, R.id.person_last_name, "field 'mLastNameElement'");
        view = finder.findRequiredView(source, R.id.person_first_name, "field 'mFirstNameElement'");
        target.mFirstNameElement = finder.castView(view, R.id.person_first_name, "field 'mFirstNameElement'");
        view = finder.findRequiredView(source, R.id.person_birth_date, "field 'mBirthDateElement'");
        target.mBirthDateElement = finder.castView(view, R.id.person_birth_date, "field 'mBirthDateElement'");
        // Unlike the other lookups, this one may find nothing, and it passes no description; with
        // no R.id.photo in the source the cast below yields null, which is why the helper checks
        // mPhotoElement for null before using it.
        view = finder.findOptionalView(source, R.id.photo, null);
        target.mPhotoElement = finder.castView(view, R.id.photo, "field 'mPhotoElement'");
        view = finder.findRequiredView(source, R.id.passport_serial, "field 'mPassportSerialElement'");
        target.mPassportSerialElement = finder.castView(view, R.id.passport_serial, "field 'mPassportSerialElement'");
        view = finder.findRequiredView(source, R.id.passport_number, "field 'mPassportNumberElement'");
        target.mPassportNumberElement = finder.castView(view, R.id.passport_number, "field 'mPassportNumberElement'");
        view = finder.findRequiredView(source, R.id.person_middle_name, "field 'mMiddleNameElement'");
        target.mMiddleNameElement = finder.castView(view, R.id.person_middle_name, "field 'mMiddleNameElement'");
        view = finder.findRequiredView(source, R.id.birth_place, "field 'mBirthPlaceElement'");
        target.mBirthPlaceElement = finder.castView(view, R.id.birth_place, "field 'mBirthPlaceElement'");
        view = finder.findRequiredView(source, R.id.delivered_by, "field 'mDeliveredByElement'");
        target.mDeliveredByElement = finder.castView(view, R.id.delivered_by, "field 'mDeliveredByElement'");
        view = finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDateElement'");
        target.mDeliveryDateElement = finder.castView(view, R.id.delivery_date, "field 'mDeliveryDateElement'");
        view = finder.findRequiredView(source, R.id.delivery_subdivision_code, "field 'mDeliverySubdivisionCodeElement'");
        target.mDeliverySubdivisionCodeElement = finder.castView(view, R.id.delivery_subdivision_code, "field 'mDeliverySubdivisionCodeElement'");
        view = finder.findRequiredView(source, R.id.registration_date, "field 'mRegistrationDateElement'");
        target.mRegistrationDateElement = finder.castView(view, R.id.registration_date, "field 'mRegistrationDateElement'");
        view = finder.findRequiredView(source, R.id.registration_region, "field 'mRegistrationRegionElement'");
        target.mRegistrationRegionElement = finder.castView(view, R.id.registration_region, "field 'mRegistrationRegionElement'");
        view = finder.findRequiredView(source, R.id.registration_district, "field 'mRegistrationDistrictElement'");
        target.mRegistrationDistrictElement = finder.castView(view, R.id.registration_district, "field 'mRegistrationDistrictElement'");
        view = finder.findRequiredView(source, R.id.registration_point, "field 'mRegistrationPointElement'");
        target.mRegistrationPointElement = finder.castView(view, R.id.registration_point, "field 'mRegistrationPointElement'");
        view = finder.findRequiredView(source, R.id.registration_street, "field 'mRegistrationStreetElement'");
        target.mRegistrationStreetElement = finder.castView(view, R.id.registration_street, "field 'mRegistrationStreetElement'");
        view = finder.findRequiredView(source, R.id.registration_building, "field 'mRegistrationBuildingElement'");
        target.mRegistrationBuildingElement = finder.castView(view, R.id.registration_building, "field 'mRegistrationBuildingElement'");
        view = finder.findRequiredView(source, R.id.registration_corpus, "field 'mRegistrationCorpusElement'");
        target.mRegistrationCorpusElement = finder.castView(view, R.id.registration_corpus, "field 'mRegistrationCorpusElement'");
        view = finder.findRequiredView(source, R.id.registration_flat, "field 'mRegistrationFlatElement'");
        target.mRegistrationFlatElement = finder.castView(view, R.id.registration_flat, "field 'mRegistrationFlatElement'");
        view = finder.findRequiredView(source, R.id.registration_departament, "field 'mRegistrationDepartamentElement'");
        target.mRegistrationDepartamentElement = finder.castView(view, R.id.registration_departament, "field 'mRegistrationDepartamentElement'");
    }

    /**
     * Undoes inject so the target stops holding views from a layout it no longer uses.
     */
    @Override public void reset(T target) {
        // The parent fields are cleared first, mirroring the order in inject.
        super.reset(target);

        target.mLastNameElement = null;
        target.mFirstNameElement = null;
        target.mBirthDateElement = null;
        // The optional photo field is cleared like the required ones, even when inject left it
        // null.
        target.mPhotoElement = null;
        target.mPassportSerialElement = null;
        target.mPassportNumberElement = null;
        target.mMiddleNameElement = null;
        target.mBirthPlaceElement = null;
        target.mDeliveredByElement = null;
        target.mDeliveryDateElement = null;
        target.mDeliverySubdivisionCodeElement = null;
        target.mRegistrationDateElement = null;
        target.mRegistrationRegionElement = null;
        target.mRegistrationDistrictElement = null;
        target.mRegistrationPointElement = null;
        target.mRegistrationStreetElement = null;
        target.mRegistrationBuildingElement = null;
        target.mRegistrationCorpusElement = null;
        target.mRegistrationFlatElement = null;
        target.mRegistrationDepartamentElement = null;
    }
}
