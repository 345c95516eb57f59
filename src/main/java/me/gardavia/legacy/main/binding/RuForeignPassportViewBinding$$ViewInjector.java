/*
 * Generated ButterKnife injector that fills the view fields of a RuForeignPassportViewBinding from
 * a layout and clears them again. The inject method looks up each of thirteen views by its R.id
 * resource and assigns it to the matching field. The reset method nulls the same fields, undoing
 * inject. The binding's constructor reaches this class through ButterKnife.inject.
 */
package me.gardavia.legacy.main.binding;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

/**
 * The bound on T lets this injector handle RuForeignPassportViewBinding and any subclass, touching
 * only the fields declared there.
 */
public class RuForeignPassportViewBinding$$ViewInjector<T extends RuForeignPassportViewBinding> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout missing one of these ids, or holding a view of the wrong
   * type, fails with an exception that names the field instead of leaving it null.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mPhotoView = finder.castView((View) finder.findRequiredView(source, R.id.photo, "field 'mPhotoView'"), R.id.photo, "field 'mPhotoView'");
    target.mLastNameView = finder.castView((View) finder.findRequiredView(source, R.id.lastName, "field 'mLastNameView'"), R.id.lastName, "field 'mLastNameView'");
    target.mLastNameEnglishView = finder.castView((View) finder.findRequiredView(source, R.id.lastNameEnglish, "field 'mLastNameEnglishView'"), R.id.lastNameEnglish, "field 'mLastNameEnglishView'");
    target.mFirstAndMiddleNameView = finder.castView((View) finder.findRequiredView(source, R.id.firstAndMiddleName, "field 'mFirstAndMiddleNameView'"), R.id.firstAndMiddleName, "field 'mFirstAndMiddleNameView'");
    // mFirstNameEnglish lacks the View suffix that the other fields carry, so the field name here
    // must match the binding class exactly as written.
    target.mFirstNameEnglish = finder.castView((View) finder.findRequiredView(source, R.id.firstNameEnglish, "field 'mFirstNameEnglish'"), R.id.firstNameEnglish, "field 'mFirstNameEnglish'");
    target.mSerialAndNumberView = finder.castView((View) finder.findRequiredView(source, R.id.serialAndNumber, "field 'mSerialAndNumberView'"), R.id.serialAndNumber, "field 'mSerialAndNumberView'");
    target.mCitizenshipView = finder.castView((View) finder.findRequiredView(source, R.id.citizenship, "field 'mCitizenshipView'"), R.id.citizenship, "field 'mCitizenshipView'");
    target.mBirthDateView = finder.castView((View) finder.findRequiredView(source, R.id.birthDate, "field 'mBirthDateView'"), R.id.birthDate, "field 'mBirthDateView'");
    target.mBirthPlaceView = finder.castView((View) finder.findRequiredView(source, R.id.birthPlace, "field 'mBirthPlaceView'"), R.id.birthPlace, "field 'mBirthPlaceView'");
    target.mDeliveryDateView = finder.castView((View) finder.findRequiredView(source, R.id.deliveryDate, "field 'mDeliveryDateView'"), R.id.deliveryDate, "field 'mDeliveryDateView'");
    target.mExpirationDateView = finder.castView((View) finder.findRequiredView(source, R.id.expirationDate, "field 'mExpirationDateView'"), R.id.expirationDate, "field 'mExpirationDateView'");
    target.mDeliveredByView = finder.castView((View) finder.findRequiredView(source, R.id.deliveredBy, "field 'mDeliveredByView'"), R.id.deliveredBy, "field 'mDeliveredByView'");
    target.mPage1BackgroundView = finder.castView((View) finder.findRequiredView(source, R.id.page1Background, "field 'mPage1BackgroundView'"), R.id.page1Background, "field 'mPage1BackgroundView'");
  }

  /**
   * Clears exactly the fields assigned in inject; keep both lists in step when adding or removing
   * a view.
   */
  @Override public void reset(T target) {
    target.mPhotoView = null;
    target.mLastNameView = null;
    target.mLastNameEnglishView = null;
    target.mFirstAndMiddleNameView = null;
    target.mFirstNameEnglish = null;
    target.mSerialAndNumberView = null;
    target.mCitizenshipView = null;
    target.mBirthDateView = null;
    target.mBirthPlaceView = null;
    target.mDeliveryDateView = null;
    target.mExpirationDateView = null;
    target.mDeliveredByView = null;
    target.mPage1BackgroundView = null;
  }
}
