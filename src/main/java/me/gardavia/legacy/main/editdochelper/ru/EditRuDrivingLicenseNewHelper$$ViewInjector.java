/*
 * Binds the views of an inflated layout to the driving-license helper's fields and clears them
 * again. `inject` first lets the parent injector bind the shared fields, then looks up each id
 * under `source` through the finder and casts the view to the field's declared type. `reset` runs
 * the parent reset and nulls the same twenty fields that `inject` sets. Only the category and
 * photo lookups are optional, so after `inject` only those two fields can be null.
 */
package me.gardavia.legacy.main.editdochelper.ru;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type parameter is bounded by the helper class, so this injector also serves subclasses of
 * the helper while writing to the fields declared on it.
 */
public class EditRuDrivingLicenseNewHelper$$ViewInjector<T extends me.gardavia.legacy.main.editdochelper.ru.EditRuDrivingLicenseNewHelper> extends me.gardavia.legacy.main.editdochelper.EditDocumentHelper$$ViewInjector<T> {
  /**
   * `source` is the view tree searched for each id. The lookups run one after another, and the
   * first required view that is missing or has the wrong type throws, which leaves the remaining
   * fields unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bind runs first, so the base helper's fields are already set when the subclass's
    // `initViews` starts using them.
    super.inject(finder, target, source);

    View view;
    // Optional lookup: if the layout has no category view, `view` is null, and casting null leaves
    // `mCategoryElement` null instead of failing.
    view = finder.findOptionalView(source, me.gardavia.R.id.category, null);
    target.mCategoryElement = finder.castView(view, me.gardavia.R.id.category, "field 'mCategoryElement'");
    // Required lookup: a missing id throws, and the field description passed here is what the
    // error message names.
    view = finder.findRequiredView(source, me.gardavia.R.id.middle_name_en, "field 'mMiddleNameEnElement'");
    target.mMiddleNameEnElement = finder.castView(view, me.gardavia.R.id.middle_name_en, "field 'mMiddleNameEnElement'");
    view = finder.findRequiredView(source, me.gardavia.R.id.birth_place_en, "field 'mBirthPlaceEnElement'");
    target.mBirthPlaceEnElement = finder.castView(view, me.gardavia.R.id.birth_place_en, "field 'mBirthPlaceEnElement'");
    view = finder.findRequiredView(source, me.gardavia.R.id.delivered_by_en, "field 'mDeliveredByEnElement'");
    target.mDeliveredByEnElement = finder.castView(view, me.gardavia.R.id.delivered_by_en, "field 'mDeliveredByEnElement'");
    view = finder.findRequiredView(source, me.gardavia.R.id.live_place_en, "field 'mLivePlaceEnElement'");
    target.mLivePlaceEnElement = finder.castView(view, me.gardavia.R.id.live_place_en, "field 'mLivePlaceEnElement'");
    // The id `value_1` feeds the serial field, so the id and field names do not match here.
    view = finder.findRequiredView(source, me.gardavia.R.id.value_1, "field 'mDocumentSerialElement'");
    target.mDocumentSerialElement = finder.castView(view, me.gardavia.R.id.value_1, "field 'mDocumentSerialElement'");
    view = finder.findRequiredView(source, me.gardavia.R.id.number, "field 'mDocumentNumberElement'");
    target.mDocumentNumberElement = finder.castView(view, me.gardavia.R.id.number, "field 'mDocumentNumberElement'");
    view = finder.findRequiredView(source, me.gardavia.R.id.last_name, "field 'mLastNameElement'");
    target.mLastNameElement = finder.castView(view, me.gardavia.R.id.last_name, "field 'mLastNameElement'");
    view = finder.findRequiredView(source, me.gardavia.R.id.last_name_en, "field 'mLastNameEnElement'");
    target.mLastNameEnElement = finder.castView(view, me.gardavia.R.id.last_name_en, "field 'mLastNameEnElement'");
    view = finder.findRequiredView(source, me.gardavia.R.id.first_name, "field 'mFirstNameElement'");
    target.mFirstNameElement = finder.castView(view, me.gardavia.R.id.first_name, "field 'mFirstNameElement'");
    view = finder.findRequiredView(source, me.gardavia.R.id.first_name_en, "field 'mFirstNameEnElement'");
    target.mFirstNameEnElement = finder.castView(view, me.gardavia.R.id.first_name_en, "field 'mFirstNameEnElement'");
    view = finder.findRequiredView(source, me.gardavia.R.id.middle_name, "field 'mMiddleNameElement'");
    target.mMiddleNameElement = finder.castView(view, me.gardavia.R.id.middle_name, "field 'mMiddleNameElement'");
    view = finder.findRequiredView(source, me.gardavia.R.id.birth_date, "field 'mBirthDateElement'");
    target.mBirthDateElement = finder.castView(view, me.gardavia.R.id.birth_date, "field 'mBirthDateElement'");
    view = finder.findRequiredView(source, me.gardavia.R.id.birth_place, "field 'mBirthPlaceElement'");
    target.mBirthPlaceElement = finder.castView(view, me.gardavia.R.id.birth_place, "field 'mBirthPlaceElement'");
    view = finder.findRequiredView(source, me.gardavia.R.id.live_place, "field 'mLivePlaceElement'");
    target.mLivePlaceElement = finder.castView(view, me.gardavia.R.id.live_place, "field 'mLivePlaceElement'");
    // The photo view is the second optional lookup, so `mOwnerPhotoElement` is null for layouts
    // without a photo.
    view = finder.findOptionalView(source, me.gardavia.R.id.photo, null);
    target.mOwnerPhotoElement = finder.castView(view, me.gardavia.R.id.photo, "field 'mOwnerPhotoElement'");
    view = finder.findRequiredView(source, me.gardavia.R.id.delivery_date, "field 'mDeliveryDateElement'");
    target.mDeliveryDateElement = finder.castView(view, me.gardavia.R.id.delivery_date, "field 'mDeliveryDateElement'");
    view = finder.findRequiredView(source, me.gardavia.R.id.expiration_date, "field 'mExpirationDateElement'");
    target.mExpirationDateElement = finder.castView(view, me.gardavia.R.id.expiration_date, "field 'mExpirationDateElement'");
    view = finder.findRequiredView(source, me.gardavia.R.id.delivered_by, "field 'mDeliveredByElement'");
    target.mDeliveredByElement = finder.castView(view, me.gardavia.R.id.delivered_by, "field 'mDeliveredByElement'");
    // The `limitations` id is bound to the notes field.
    view = finder.findRequiredView(source, me.gardavia.R.id.limitations, "field 'mNotesElement'");
    target.mNotesElement = finder.castView(view, me.gardavia.R.id.limitations, "field 'mNotesElement'");
  }

  /**
   * Clears every field set in `inject`, so the helper stops referring to views that have been
   * released; `super.reset` clears the base fields.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mCategoryElement = null;
    target.mMiddleNameEnElement = null;
    target.mBirthPlaceEnElement = null;
    target.mDeliveredByEnElement = null;
    target.mLivePlaceEnElement = null;
    target.mDocumentSerialElement = null;
    target.mDocumentNumberElement = null;
    target.mLastNameElement = null;
    target.mLastNameEnElement = null;
    target.mFirstNameElement = null;
    target.mFirstNameEnElement = null;
    target.mMiddleNameElement = null;
    target.mBirthDateElement = null;
    target.mBirthPlaceElement = null;
    target.mLivePlaceElement = null;
    target.mOwnerPhotoElement = null;
    target.mDeliveryDateElement = null;
    target.mExpirationDateElement = null;
    target.mDeliveredByElement = null;
    target.mNotesElement = null;
  }
}
