/*
 * Butter Knife binding for PinSignInActivity. inject looks up each of four views by id in source,
 * failing if any is absent, and casts it to the type of its field; reset sets the same four fields
 * back to null.
 */
package me.gardavia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

// Generated code from Butter Knife. Do not modify!
public class PinSignInActivity$$ViewInjector<T extends PinSignInActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.keyboardView = finder.castView((View) finder.findRequiredView(source, R.id.keyboard_container, "field 'keyboardView'"), R.id.keyboard_container, "field 'keyboardView'");
    target.userName = finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
    target.pinCodeView = finder.castView((View) finder.findRequiredView(source, R.id.pin_code_view, "field 'pinCodeView'"), R.id.pin_code_view, "field 'pinCodeView'");
    // Kept as a plain View, so no cast is needed.
    target.fingerPrintContainer = (View) finder.findRequiredView(source, R.id.fingerprint_container, "field 'fingerPrintContainer'");
  }

  @Override public void reset(T target) {
    target.keyboardView = null;
    target.userName = null;
    target.pinCodeView = null;
    target.fingerPrintContainer = null;
  }
}
