/*
 * Binds each view field of an EditUaPassportHelper to the view under a source that has the
 * matching resource id, and clears those fields again. inject first lets the parent injector fill
 * the base helper's fields. It then looks up each id with the finder and casts the view to the
 * field's declared type. reset mirrors this: it calls the parent reset and then nulls the same
 * fields. ButterKnife.inject(this, containerView) in the helper's initViews is what runs inject,
 * so the fields are set before the helper links or reads them.
 */
package me.gardavia.legacy.main.editdochelper.ua;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

/**
 * The type bound ties this injector to EditUaPassportHelper and its subclasses, which lets it
 * write their package-private element fields directly.
 */
public class EditUaPassportHelper$$ViewInjector<T extends me.gardavia.legacy.main.editdochelper.ua.EditUaPassportHelper> extends me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first so the base fields, such as the name and scans elements, are bound
    // before the passport-specific ones.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when no view under source has this id, and the quoted description
    // names the field in that error, so a layout missing any required element stops injection
    // here.
    view = finder.findRequiredView(source, R.id.last_name, "field 'mLastNameElement'");
    target.mLastNameElement = finder.castView(view, R.id.last_name, "field 'mLastNameElement'");
    view = finder.findRequiredView(source, R.id.first_name, "field 'mFirstNameElement'");
    target.mFirstNameElement = finder.castView(view, R.id.first_name, "field 'mFirstNameElement'");
    view = finder.findRequiredView(source, R.id.birth_date, "field 'mBirthDateElement'");
    target.mBirthDateElement = finder.castView(view, R.id.birth_date, "field 'mBirthDateElement'");
    // The photo is the only lookup that uses findOptionalView, which gives null when the id is
    // absent. Casting null yields null, so mPhotoElement may stay null and all helper code using
    // it must accept that.
    view = finder.findOptionalView(source, R.id.photo, null);
    target.mPhotoElement = finder.castView(view, R.id.photo, "field 'mPhotoElement'");
    // The generic value_1 id feeds the passport serial field, and the helper's @InjectView
    // annotation on that field uses the same id.
    view = finder.findRequiredView(source, R.id.value_1, "field 'mPassportSerialElement'");
    target.mPassportSerialElement = finder.castView(view, R.id.value_1, "field 'mPassportSerialElement'");
    view = finder.findRequiredView(source, R.id.number, "field 'mPassportNumberElement'");
    target.mPassportNumberElement = finder.castView(view, R.id.number, "field 'mPassportNumberElement'");
    view = finder.findRequiredView(source, R.id.middle_name, "field 'mMiddleNameElement'");
    target.mMiddleNameElement = finder.castView(view, R.id.middle_name, "field 'mMiddleNameElement'");
    view = finder.findRequiredView(source, R.id.birth_place, "field 'mBirthPlaceElement'");
    target.mBirthPlaceElement = finder.castView(view, R.id.birth_place, "field 'mBirthPlaceElement'");
    view = finder.findRequiredView(source, R.id.delivered_by, "field 'mDeliveredByElement'");
    target.mDeliveredByElement = finder.castView(view, R.id.delivered_by, "field 'mDeliveredByElement'");
    view = finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDateElement'");
    target.mDeliveryDateElement = finder.castView(view, R.id.delivery_date, "field 'mDeliveryDateElement'");
    view = finder.findRequiredView(source, R.id.registration_date, "field 'mRegistrationDateElement'");
    target.mRegistrationDateElement = finder.castView(view, R.id.registration_date, "field 'mRegistrationDateElement'");
    // The registration address parts use short generic ids (region, district, point, street,
    // building, corps, flat), and each one maps to its own registration field.
    view = finder.findRequiredView(source, R.id.region, "field 'mRegistrationRegionElement'");
    target.mRegistrationRegionElement = finder.castView(view, R.id.region, "field 'mRegistrationRegionElement'");
    view = finder.findRequiredView(source, R.id.district, "field 'mRegistrationDistrictElement'");
    target.mRegistrationDistrictElement = finder.castView(view, R.id.district, "field 'mRegistrationDistrictElement'");
    view = finder.findRequiredView(source, R.id.point, "field 'mRegistrationPointElement'");
    target.mRegistrationPointElement = finder.castView(view, R.id.point, "field 'mRegistrationPointElement'");
    view = finder.findRequiredView(source, R.id.street, "field 'mRegistrationStreetElement'");
    target.mRegistrationStreetElement = finder.castView(view, R.id.street, "field 'mRegistrationStreetElement'");
    view = finder.findRequiredView(source, R.id.building, "field 'mRegistrationBuildingElement'");
    target.mRegistrationBuildingElement = finder.castView(view, R.id.building, "field 'mRegistrationBuildingElement'");
    view = finder.findRequiredView(source, R.id.corps, "field 'mRegistrationCorpusElement'");
    target.mRegistrationCorpusElement = finder.castView(view, R.id.corps, "field 'mRegistrationCorpusElement'");
    view = finder.findRequiredView(source, R.id.flat, "field 'mRegistrationFlatElement'");
    target.mRegistrationFlatElement = finder.castView(view, R.id.flat, "field 'mRegistrationFlatElement'");
    view = finder.findRequiredView(source, R.id.registration_department, "field 'mRegistrationDepartamentElement'");
    target.mRegistrationDepartamentElement = finder.castView(view, R.id.registration_department, "field 'mRegistrationDepartamentElement'");
  }

  @Override
  public void reset(T target) {
    // The parent reset clears the base helper's fields. The lines below null every field that
    // inject set, so the helper keeps no view references after reset.
    super.reset(target);

    target.mLastNameElement = null;
    target.mFirstNameElement = null;
    target.mBirthDateElement = null;
    target.mPhotoElement = null;
    target.mPassportSerialElement = null;
    target.mPassportNumberElement = null;
    target.mMiddleNameElement = null;
    target.mBirthPlaceElement = null;
    target.mDeliveredByElement = null;
    target.mDeliveryDateElement = null;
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
