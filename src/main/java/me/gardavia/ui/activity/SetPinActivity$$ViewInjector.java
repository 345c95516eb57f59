/*
 * Binds the five annotated view fields of SetPinActivity to views in its inflated layout and
 * clears them again. inject looks up each id in source through the finder and casts the view to
 * the field's declared type. reset sets every one of those fields back to null, so the activity
 * must not use them after a reset until inject runs again.
 */
package me.gardavia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

public class SetPinActivity$$ViewInjector<T extends SetPinActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so a missing view shows up at inject time and not as a later null.
    view = finder.findRequiredView(source, R.id.pinText, "field 'pinText'");
    target.pinText = finder.castView(view, R.id.pinText, "field 'pinText'");
    view = finder.findRequiredView(source, R.id.pinCodeView, "field 'pinCodeView'");
    target.pinCodeView = finder.castView(view, R.id.pinCodeView, "field 'pinCodeView'");
    view = finder.findRequiredView(source, R.id.pinTextConfirm, "field 'pinTextConfirm'");
    target.pinTextConfirm = finder.castView(view, R.id.pinTextConfirm, "field 'pinTextConfirm'");
    view = finder.findRequiredView(source, R.id.pinCodeViewConfirm, "field 'pinCodeViewConfirm'");
    target.pinCodeViewConfirm = finder.castView(view, R.id.pinCodeViewConfirm, "field 'pinCodeViewConfirm'");
    view = finder.findRequiredView(source, R.id.keyboard_container, "field 'keyboardView'");
    target.keyboardView = finder.castView(view, R.id.keyboard_container, "field 'keyboardView'");
  }

  @Override public void reset(T target) {
    target.pinText = null;
    target.pinCodeView = null;
    target.pinTextConfirm = null;
    target.pinCodeViewConfirm = null;
    target.keyboardView = null;
  }
}
