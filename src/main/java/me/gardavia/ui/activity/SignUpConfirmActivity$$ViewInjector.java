/*
 * Binds SignUpConfirmActivity's code field, back arrow, phone number label and resend link to
 * their layout views by id, casting each to the field's declared type. reset sets all four fields
 * back to null.
 */
package me.gardavia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

public class SignUpConfirmActivity$$ViewInjector<T extends SignUpConfirmActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the exception that findRequiredView raises when
    // the id is missing.
    view = finder.findRequiredView(source, R.id.code, "field 'codeEditText'");
    target.codeEditText = finder.castView(view, R.id.code, "field 'codeEditText'");
    view = finder.findRequiredView(source, R.id.nav_arrow_back, "field 'arrowBack'");
    target.arrowBack = finder.castView(view, R.id.nav_arrow_back, "field 'arrowBack'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.resend, "field 'resend'");
    target.resend = finder.castView(view, R.id.resend, "field 'resend'");
  }

  @Override public void reset(T target) {
    target.codeEditText = null;
    target.arrowBack = null;
    target.phoneNumber = null;
    target.resend = null;
  }
}
