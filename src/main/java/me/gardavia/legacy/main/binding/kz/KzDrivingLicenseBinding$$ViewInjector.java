/*
 * Resolves the sixteen views of a Kazakhstan driving license layout by id and assigns them to the
 * matching KzDrivingLicenseBinding fields, and reset sets all sixteen back to null. Lookups run in
 * a fixed order, and a missing id or a view of the wrong type stops injection at that field, so
 * later fields stay unset. Fields declared as plain View take the found view directly, while typed
 * fields pass through castView, which checks the view against the declared type.
 */
package me.gardavia.legacy.main.binding.kz;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

public class KzDrivingLicenseBinding$$ViewInjector<T extends KzDrivingLicenseBinding> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The lookup order differs from the declaration order in the target; it only decides which
    // field a failure reports first.
    view = finder.findRequiredView(source, R.id.serial_and_number, "field 'mSerialAndNumber'");
    target.mSerialAndNumber = finder.castView(view, R.id.serial_and_number, "field 'mSerialAndNumber'");
    view = finder.findRequiredView(source, R.id.last_name, "field 'mLastName'");
    target.mLastName = finder.castView(view, R.id.last_name, "field 'mLastName'");
    view = finder.findRequiredView(source, R.id.last_name_en, "field 'mLastNameEn'");
    target.mLastNameEn = finder.castView(view, R.id.last_name_en, "field 'mLastNameEn'");
    view = finder.findRequiredView(source, R.id.first_name, "field 'mFirstName'");
    target.mFirstName = finder.castView(view, R.id.first_name, "field 'mFirstName'");
    view = finder.findRequiredView(source, R.id.first_name_en, "field 'mFirstNameEn'");
    target.mFirstNameEn = finder.castView(view, R.id.first_name_en, "field 'mFirstNameEn'");
    view = finder.findRequiredView(source, R.id.birth_year_and_place, "field 'mBirthYearAndPlace'");
    target.mBirthYearAndPlace = finder.castView(view, R.id.birth_year_and_place, "field 'mBirthYearAndPlace'");
    view = finder.findRequiredView(source, R.id.birth_place_en, "field 'mBirthPlaceEn'");
    target.mBirthPlaceEn = finder.castView(view, R.id.birth_place_en, "field 'mBirthPlaceEn'");
    view = finder.findRequiredView(source, R.id.notes, "field 'mNotes'");
    target.mNotes = finder.castView(view, R.id.notes, "field 'mNotes'");
    view = finder.findRequiredView(source, R.id.live_place, "field 'mLivePlace'");
    target.mLivePlace = finder.castView(view, R.id.live_place, "field 'mLivePlace'");
    view = finder.findRequiredView(source, R.id.live_place_en, "field 'mLivePlaceEn'");
    target.mLivePlaceEn = finder.castView(view, R.id.live_place_en, "field 'mLivePlaceEn'");
    view = finder.findRequiredView(source, R.id.delivery_date, "field 'mDeliveryDate'");
    target.mDeliveryDate = finder.castView(view, R.id.delivery_date, "field 'mDeliveryDate'");
    view = finder.findRequiredView(source, R.id.expiration_date, "field 'mExpirationDate'");
    target.mExpirationDate = finder.castView(view, R.id.expiration_date, "field 'mExpirationDate'");
    // The photo is cast to its declared layout type here, so a mismatch fails during injection
    // rather than later when images are bound.
    view = finder.findRequiredView(source, R.id.photo, "field 'mPhoto'");
    target.mPhoto = finder.castView(view, R.id.photo, "field 'mPhoto'");
    view = finder.findRequiredView(source, R.id.delivered_by, "field 'mDeliveredBy'");
    target.mDeliveredBy = finder.castView(view, R.id.delivered_by, "field 'mDeliveredBy'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    // The container is the only field typed as plain View, which is why no cast is applied.
    target.mContainer = view;
    view = finder.findRequiredView(source, R.id.driving_category, "field 'mDrivingCategory'");
    target.mDrivingCategory = finder.castView(view, R.id.driving_category, "field 'mDrivingCategory'");
  }

  /**
   * Nulls every field injected above, so the target stops holding references to these views.
   */
  @Override public void reset(T target) {
    target.mSerialAndNumber = null;
    target.mLastName = null;
    target.mLastNameEn = null;
    target.mFirstName = null;
    target.mFirstNameEn = null;
    target.mBirthYearAndPlace = null;
    target.mBirthPlaceEn = null;
    target.mNotes = null;
    target.mLivePlace = null;
    target.mLivePlaceEn = null;
    target.mDeliveryDate = null;
    target.mExpirationDate = null;
    target.mPhoto = null;
    target.mDeliveredBy = null;
    target.mContainer = null;
    target.mDrivingCategory = null;
  }
}
