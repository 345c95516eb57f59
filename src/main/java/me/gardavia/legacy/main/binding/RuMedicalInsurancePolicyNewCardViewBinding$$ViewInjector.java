/*
 * Connects the card binding's thirteen fields to views found by id inside a source, and later lets
 * go of them. ButterKnife.inject, called from the binding's constructor, hands the work to inject.
 * inject looks up each view, casts it to the field's type and stores it in the target, and reset
 * sets the same fields back to null. The id and field pairs here must match the @InjectView
 * annotations on the binding, since each field is filled only through this class.
 */
package me.gardavia.legacy.main.binding;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

public class RuMedicalInsurancePolicyNewCardViewBinding$$ViewInjector<T extends RuMedicalInsurancePolicyNewCardViewBinding> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls finds a view that must exist and casts it. A missing id or a view of the
   * wrong type stops the run with an error naming the field from the description string, and any
   * fields assigned before that point stay set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.page1Background, "field 'mPage1Background'");
    target.mPage1Background = finder.castView(view, R.id.page1Background, "field 'mPage1Background'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    view = finder.findRequiredView(source, R.id.pin, "field 'mPin'");
    target.mPin = finder.castView(view, R.id.pin, "field 'mPin'");
    view = finder.findRequiredView(source, R.id.puk, "field 'mPuk'");
    target.mPuk = finder.castView(view, R.id.puk, "field 'mPuk'");
    view = finder.findRequiredView(source, R.id.page2Background, "field 'mPage2Background'");
    target.mPage2Background = finder.castView(view, R.id.page2Background, "field 'mPage2Background'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.photo, "field 'mPhoto'");
    target.mPhoto = finder.castView(view, R.id.photo, "field 'mPhoto'");
    view = finder.findRequiredView(source, R.id.lastName, "field 'mLastName'");
    target.mLastName = finder.castView(view, R.id.lastName, "field 'mLastName'");
    view = finder.findRequiredView(source, R.id.firstName, "field 'mFirstName'");
    target.mFirstName = finder.castView(view, R.id.firstName, "field 'mFirstName'");
    view = finder.findRequiredView(source, R.id.middleName, "field 'mMiddleName'");
    target.mMiddleName = finder.castView(view, R.id.middleName, "field 'mMiddleName'");
    view = finder.findRequiredView(source, R.id.expirationDate, "field 'mExpirationDate'");
    target.mExpirationDate = finder.castView(view, R.id.expirationDate, "field 'mExpirationDate'");
    view = finder.findRequiredView(source, R.id.birthDate, "field 'mBirthDate'");
    target.mBirthDate = finder.castView(view, R.id.birthDate, "field 'mBirthDate'");
    view = finder.findRequiredView(source, R.id.letterHeadNumber, "field 'mLetterHeadNumber'");
    target.mLetterHeadNumber = finder.castView(view, R.id.letterHeadNumber, "field 'mLetterHeadNumber'");
  }

  /**
   * Drops every view reference that inject stored, so the binding no longer holds the views; the
   * fields read null until inject runs again.
   */
  @Override public void reset(T target) {
    target.mPage1Background = null;
    target.mNumber = null;
    target.mPin = null;
    target.mPuk = null;
    target.mPage2Background = null;
    target.mPhone = null;
    target.mPhoto = null;
    target.mLastName = null;
    target.mFirstName = null;
    target.mMiddleName = null;
    target.mExpirationDate = null;
    target.mBirthDate = null;
    target.mLetterHeadNumber = null;
  }
}
