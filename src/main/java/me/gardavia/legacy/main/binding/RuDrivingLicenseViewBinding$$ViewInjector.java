/*
 * Generated ButterKnife injector that fills the view fields of a RuDrivingLicenseViewBinding from
 * a layout and clears them again. The inject method looks up each view by its R.id resource and
 * assigns it to the field of the same name. The reset method nulls those same seventeen fields so
 * the binding no longer holds the views. The binding's constructor reaches this class through
 * ButterKnife.inject, so inject always runs before any field is used.
 */
package me.gardavia.legacy.main.binding;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

/**
 * The type bound on T lets one injector serve RuDrivingLicenseViewBinding and its subclasses,
 * since only fields declared there are touched.
 */
public class RuDrivingLicenseViewBinding$$ViewInjector<T extends RuDrivingLicenseViewBinding> implements ButterKnife.Injector<T> {
  /**
   * The source is whatever ButterKnife.inject was given (here a View), and finder performs the
   * lookups on it; every view is required, so a missing id or a view of the wrong type fails with
   * an exception naming the field instead of leaving it null.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mPage1Background = finder.castView((View) finder.findRequiredView(source, R.id.page1Background, "field 'mPage1Background'"), R.id.page1Background, "field 'mPage1Background'");
    target.mPhoto = finder.castView((View) finder.findRequiredView(source, R.id.photo, "field 'mPhoto'"), R.id.photo, "field 'mPhoto'");
    // mSerial is bound to the id value_1, not to an id named after the field, so renaming that
    // layout id must be done here and in the annotation together.
    target.mSerial = finder.castView((View) finder.findRequiredView(source, R.id.value_1, "field 'mSerial'"), R.id.value_1, "field 'mSerial'");
    target.mNumber = finder.castView((View) finder.findRequiredView(source, R.id.number, "field 'mNumber'"), R.id.number, "field 'mNumber'");
    target.mCategory = finder.castView((View) finder.findRequiredView(source, R.id.category, "field 'mCategory'"), R.id.category, "field 'mCategory'");
    target.mLastName = finder.castView((View) finder.findRequiredView(source, R.id.lastName, "field 'mLastName'"), R.id.lastName, "field 'mLastName'");
    target.mLastNameEnglish = finder.castView((View) finder.findRequiredView(source, R.id.lastNameEnglish, "field 'mLastNameEnglish'"), R.id.lastNameEnglish, "field 'mLastNameEnglish'");
    target.mFirstName = finder.castView((View) finder.findRequiredView(source, R.id.firstName, "field 'mFirstName'"), R.id.firstName, "field 'mFirstName'");
    target.mFirstNameEnglish = finder.castView((View) finder.findRequiredView(source, R.id.firstNameEnglish, "field 'mFirstNameEnglish'"), R.id.firstNameEnglish, "field 'mFirstNameEnglish'");
    target.mMiddleName = finder.castView((View) finder.findRequiredView(source, R.id.middleName, "field 'mMiddleName'"), R.id.middleName, "field 'mMiddleName'");
    target.mBirthDate = finder.castView((View) finder.findRequiredView(source, R.id.birthDate, "field 'mBirthDate'"), R.id.birthDate, "field 'mBirthDate'");
    target.mBirthPlace = finder.castView((View) finder.findRequiredView(source, R.id.birthPlace, "field 'mBirthPlace'"), R.id.birthPlace, "field 'mBirthPlace'");
    target.mLivePlace = finder.castView((View) finder.findRequiredView(source, R.id.livePlace, "field 'mLivePlace'"), R.id.livePlace, "field 'mLivePlace'");
    target.mDeliveredBy = finder.castView((View) finder.findRequiredView(source, R.id.deliveredBy, "field 'mDeliveredBy'"), R.id.deliveredBy, "field 'mDeliveredBy'");
    target.mDeliverDate = finder.castView((View) finder.findRequiredView(source, R.id.deliverDate, "field 'mDeliverDate'"), R.id.deliverDate, "field 'mDeliverDate'");
    target.mExpireDate = finder.castView((View) finder.findRequiredView(source, R.id.expireDate, "field 'mExpireDate'"), R.id.expireDate, "field 'mExpireDate'");
    target.mNotes = finder.castView((View) finder.findRequiredView(source, R.id.notes, "field 'mNotes'"), R.id.notes, "field 'mNotes'");
  }

  /**
   * Nulls the same fields in the same order as inject; a field added to inject must also be added
   * here or its view stays referenced after reset.
   */
  @Override public void reset(T target) {
    target.mPage1Background = null;
    target.mPhoto = null;
    target.mSerial = null;
    target.mNumber = null;
    target.mCategory = null;
    target.mLastName = null;
    target.mLastNameEnglish = null;
    target.mFirstName = null;
    target.mFirstNameEnglish = null;
    target.mMiddleName = null;
    target.mBirthDate = null;
    target.mBirthPlace = null;
    target.mLivePlace = null;
    target.mDeliveredBy = null;
    target.mDeliverDate = null;
    target.mExpireDate = null;
    target.mNotes = null;
  }
}
