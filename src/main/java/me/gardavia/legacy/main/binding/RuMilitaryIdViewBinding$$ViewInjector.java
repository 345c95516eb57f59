/*
 * Wires each view of a military ID layout into the matching field of a RuMilitaryIdViewBinding
 * through ButterKnife, and clears those fields again. inject looks up every view by its resource
 * id in the given source and casts it to the field's declared type. reset nulls the same fields,
 * so the target drops its view references. Both methods cover the same twenty-five fields, so a
 * view added to the binding must be added to each of them.
 */
package me.gardavia.legacy.main.binding;

import butterknife.ButterKnife;

import me.gardavia.R;

public class RuMilitaryIdViewBinding$$ViewInjector<T extends me.gardavia.legacy.main.binding.RuMilitaryIdViewBinding> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findOptionalView, so a source that lacks an id leaves that field null
   * instead of failing, which matches the optional fields in the binding. castView still fails
   * when a view exists but has a different type, and the quoted field name is the one its error
   * message reports.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mPage1Background = finder.castView(finder.findOptionalView(source, R.id.page1Background, null), R.id.page1Background, "field 'mPage1Background'");
    target.mPhoto = finder.castView(finder.findOptionalView(source, R.id.photo, null), R.id.photo, "field 'mPhoto'");
    target.mLastName = finder.castView(finder.findOptionalView(source, R.id.lastName, null), R.id.lastName, "field 'mLastName'");
    target.mFirstName = finder.castView(finder.findOptionalView(source, R.id.firstName, null), R.id.firstName, "field 'mFirstName'");
    target.mMiddleName = finder.castView(finder.findOptionalView(source, R.id.middleName, null), R.id.middleName, "field 'mMiddleName'");
    target.mBirthDate = finder.castView(finder.findOptionalView(source, R.id.birthDate, null), R.id.birthDate, "field 'mBirthDate'");
    target.mDeliveredBy = finder.castView(finder.findOptionalView(source, R.id.deliveredBy, null), R.id.deliveredBy, "field 'mDeliveredBy'");
    target.mDeliveryDay = finder.castView(finder.findOptionalView(source, R.id.deliveryDay, null), R.id.deliveryDay, "field 'mDeliveryDay'");
    target.mDeliveryMonth = finder.castView(finder.findOptionalView(source, R.id.deliveryMonth, null), R.id.deliveryMonth, "field 'mDeliveryMonth'");
    target.mDeliveryYear = finder.castView(finder.findOptionalView(source, R.id.deliveryYear, null), R.id.deliveryYear, "field 'mDeliveryYear'");
    // Second-page views are looked up the same way, so a source that holds only first-page views
    // leaves these fields null.
    target.mPage2Background = finder.castView(finder.findOptionalView(source, R.id.page2Background, null), R.id.page2Background, "field 'mPage2Background'");
    target.mSerialAndNumber = finder.castView(finder.findOptionalView(source, R.id.serialAndNumber, null), R.id.serialAndNumber, "field 'mSerialAndNumber'");
    target.mVusNumber = finder.castView(finder.findOptionalView(source, R.id.vusNumber, null), R.id.vusNumber, "field 'mVusNumber'");
    target.mVusCode = finder.castView(finder.findOptionalView(source, R.id.vusCode, null), R.id.vusCode, "field 'mVusCode'");
    target.mRank = finder.castView(finder.findOptionalView(source, R.id.rank, null), R.id.rank, "field 'mRank'");
    target.mAwardedBy = finder.castView(finder.findOptionalView(source, R.id.awardedBy, null), R.id.awardedBy, "field 'mAwardedBy'");
    target.mOrderNumber = finder.castView(finder.findOptionalView(source, R.id.orderNumber, null), R.id.orderNumber, "field 'mOrderNumber'");
    target.mOrderDay = finder.castView(finder.findOptionalView(source, R.id.orderDay, null), R.id.orderDay, "field 'mOrderDay'");
    target.mOrderMonth = finder.castView(finder.findOptionalView(source, R.id.orderMonth, null), R.id.orderMonth, "field 'mOrderMonth'");
    target.mOrderYear = finder.castView(finder.findOptionalView(source, R.id.orderYear, null), R.id.orderYear, "field 'mOrderYear'");
    target.mReserveCategory = finder.castView(finder.findOptionalView(source, R.id.reserveCategory, null), R.id.reserveCategory, "field 'mReserveCategory'");
    target.mReserveGroup = finder.castView(finder.findOptionalView(source, R.id.reserveGroup, null), R.id.reserveGroup, "field 'mReserveGroup'");
    target.mStaff = finder.castView(finder.findOptionalView(source, R.id.staff, null), R.id.staff, "field 'mStaff'");
    target.mSuitability = finder.castView(finder.findOptionalView(source, R.id.suitability, null), R.id.suitability, "field 'mSuitability'");
    target.mCommissariat = finder.castView(finder.findOptionalView(source, R.id.commissariat, null), R.id.commissariat, "field 'mCommissariat'");
  }

  /**
   * Sets each field injected above back to null, in the same order. It touches only the target's
   * references and not the views, so calling it twice has no further effect.
   */
  @Override public void reset(T target) {
    target.mPage1Background = null;
    target.mPhoto = null;
    target.mLastName = null;
    target.mFirstName = null;
    target.mMiddleName = null;
    target.mBirthDate = null;
    target.mDeliveredBy = null;
    target.mDeliveryDay = null;
    target.mDeliveryMonth = null;
    target.mDeliveryYear = null;
    target.mPage2Background = null;
    target.mSerialAndNumber = null;
    target.mVusNumber = null;
    target.mVusCode = null;
    target.mRank = null;
    target.mAwardedBy = null;
    target.mOrderNumber = null;
    target.mOrderDay = null;
    target.mOrderMonth = null;
    target.mOrderYear = null;
    target.mReserveCategory = null;
    target.mReserveGroup = null;
    target.mStaff = null;
    target.mSuitability = null;
    target.mCommissariat = null;
  }
}
