/*
 * Connects the paper binding's eight fields to views found by id inside a source and clears them
 * again. inject looks up each required view, casts it to the field's type and stores it in the
 * target. It stops with an error that names the field if an id is missing or the type does not
 * match, and reset sets the same eight fields back to null.
 */
package me.gardavia.legacy.main.binding;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

public class RuMedicalInsurancePolicyNewPaperViewBinding$$ViewInjector<T extends RuMedicalInsurancePolicyNewPaperViewBinding> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.page1Background, "field 'mPage1Background'");
    target.mPage1Background = finder.castView(view, R.id.page1Background, "field 'mPage1Background'");
    view = finder.findRequiredView(source, R.id.number, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.number, "field 'mNumber'");
    // The secondName id feeds mSecondName, which the binding fills with the person's last name.
    view = finder.findRequiredView(source, R.id.secondName, "field 'mSecondName'");
    target.mSecondName = finder.castView(view, R.id.secondName, "field 'mSecondName'");
    view = finder.findRequiredView(source, R.id.firstName, "field 'mFirstName'");
    target.mFirstName = finder.castView(view, R.id.firstName, "field 'mFirstName'");
    view = finder.findRequiredView(source, R.id.middleName, "field 'mMiddleName'");
    target.mMiddleName = finder.castView(view, R.id.middleName, "field 'mMiddleName'");
    view = finder.findRequiredView(source, R.id.birthDate, "field 'mBirthDate'");
    target.mBirthDate = finder.castView(view, R.id.birthDate, "field 'mBirthDate'");
    view = finder.findRequiredView(source, R.id.expirationDate, "field 'mExpirationDate'");
    target.mExpirationDate = finder.castView(view, R.id.expirationDate, "field 'mExpirationDate'");
    view = finder.findRequiredView(source, R.id.letterHeadNumber, "field 'mLetterHeadNumber'");
    target.mLetterHeadNumber = finder.castView(view, R.id.letterHeadNumber, "field 'mLetterHeadNumber'");
  }

  /**
   * Clears every field that inject set, so the views are no longer referenced through the binding.
   */
  @Override public void reset(T target) {
    target.mPage1Background = null;
    target.mNumber = null;
    target.mSecondName = null;
    target.mFirstName = null;
    target.mMiddleName = null;
    target.mBirthDate = null;
    target.mExpirationDate = null;
    target.mLetterHeadNumber = null;
  }
}
