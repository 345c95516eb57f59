/*
 * Fills the view fields of a RuVehicleInsurancePolicyViewBinding from a layout and clears them
 * again. Unlike the certificate injector, inject uses findRequiredView for every id, so a layout
 * missing any one of them makes ButterKnife throw instead of leaving a field null; the string
 * passed in names the field in that error. castView then casts each view to the field's type and
 * throws with the same description if the type differs, for example a plain View where a
 * ClipboardedTextView is declared. reset nulls all twenty fields that inject sets.
 */
package me.gardavia.legacy.main.binding;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

public class RuVehicleInsurancePolicyViewBinding$$ViewInjector<T extends RuVehicleInsurancePolicyViewBinding> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Because the lookup throws when a view is absent, the binding's constructor can call
    // setClipboardLabel on these views without null checks once inject has returned.
    view = finder.findRequiredView(source, R.id.page1Background, "field 'mPage1Background'");
    target.mPage1Background = finder.castView(view, R.id.page1Background, "field 'mPage1Background'");
    // The field mSerial is bound to R.id.value_1, not to an id named after the field. The
    // description strings carry the field name, so errors still point at mSerial.
    view = finder.findRequiredView(source, R.id.value_1, "field 'mSerial'");
    target.mSerial = finder.castView(view, R.id.value_1, "field 'mSerial'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    // Each date is split over six views: a tens digit and a ones digit for the day, the month and
    // the two-digit year. bindDocument fills them through setDigitPair, and the layout must
    // contain all twelve.
    view = finder.findRequiredView(source, R.id.startDateDayTens, "field 'mStartDateDayTens'");
    target.mStartDateDayTens = finder.castView(view, R.id.startDateDayTens, "field 'mStartDateDayTens'");
    view = finder.findRequiredView(source, R.id.startDateDayOnes, "field 'mStartDateDayOnes'");
    target.mStartDateDayOnes = finder.castView(view, R.id.startDateDayOnes, "field 'mStartDateDayOnes'");
    view = finder.findRequiredView(source, R.id.startDateMonthTens, "field 'mStartDateMonthTens'");
    target.mStartDateMonthTens = finder.castView(view, R.id.startDateMonthTens, "field 'mStartDateMonthTens'");
    view = finder.findRequiredView(source, R.id.startDateMonthOnes, "field 'mStartDateMonthOnes'");
    target.mStartDateMonthOnes = finder.castView(view, R.id.startDateMonthOnes, "field 'mStartDateMonthOnes'");
    view = finder.findRequiredView(source, R.id.startDateYearTens, "field 'mStartDateYearTens'");
    target.mStartDateYearTens = finder.castView(view, R.id.startDateYearTens, "field 'mStartDateYearTens'");
    view = finder.findRequiredView(source, R.id.startDateYearOnes, "field 'mStartDateYearOnes'");
    target.mStartDateYearOnes = finder.castView(view, R.id.startDateYearOnes, "field 'mStartDateYearOnes'");
    view = finder.findRequiredView(source, R.id.endDateDayTens, "field 'mEndDateDayTens'");
    target.mEndDateDayTens = finder.castView(view, R.id.endDateDayTens, "field 'mEndDateDayTens'");
    view = finder.findRequiredView(source, R.id.endDateDayOnes, "field 'mEndDateDayOnes'");
    target.mEndDateDayOnes = finder.castView(view, R.id.endDateDayOnes, "field 'mEndDateDayOnes'");
    view = finder.findRequiredView(source, R.id.endDateMonthTens, "field 'mEndDateMonthTens'");
    target.mEndDateMonthTens = finder.castView(view, R.id.endDateMonthTens, "field 'mEndDateMonthTens'");
    view = finder.findRequiredView(source, R.id.endDateMonthOnes, "field 'mEndDateMonthOnes'");
    target.mEndDateMonthOnes = finder.castView(view, R.id.endDateMonthOnes, "field 'mEndDateMonthOnes'");
    view = finder.findRequiredView(source, R.id.endDateYearTens, "field 'mEndDateYearTens'");
    target.mEndDateYearTens = finder.castView(view, R.id.endDateYearTens, "field 'mEndDateYearTens'");
    view = finder.findRequiredView(source, R.id.endDateYearOnes, "field 'mEndDateYearOnes'");
    target.mEndDateYearOnes = finder.castView(view, R.id.endDateYearOnes, "field 'mEndDateYearOnes'");
    // The last five lookups cover the sum and the insurer details, which bindDocument first blanks
    // and then fills from the contract and company objects.
    view = finder.findRequiredView(source, R.id.insuranceSum, "field 'mInsuranceSum'");
    target.mInsuranceSum = finder.castView(view, R.id.insuranceSum, "field 'mInsuranceSum'");
    view = finder.findRequiredView(source, R.id.company, "field 'mCompany'");
    target.mCompany = finder.castView(view, R.id.company, "field 'mCompany'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.agent, "field 'mAgent'");
    target.mAgent = finder.castView(view, R.id.agent, "field 'mAgent'");
  }

  /**
   * After reset, calling bindDocument would throw NullPointerException until inject runs again,
   * because bindDocument reads these fields without checks.
   */
  @Override
  public void reset(T target) {
    target.mPage1Background = null;
    target.mSerial = null;
    target.mNumber = null;
    target.mStartDateDayTens = null;
    target.mStartDateDayOnes = null;
    target.mStartDateMonthTens = null;
    target.mStartDateMonthOnes = null;
    target.mStartDateYearTens = null;
    target.mStartDateYearOnes = null;
    target.mEndDateDayTens = null;
    target.mEndDateDayOnes = null;
    target.mEndDateMonthTens = null;
    target.mEndDateMonthOnes = null;
    target.mEndDateYearTens = null;
    target.mEndDateYearOnes = null;
    target.mInsuranceSum = null;
    target.mCompany = null;
    target.mAddress = null;
    target.mPhone = null;
    target.mAgent = null;
  }
}
