/*
 * Binds the PIN prompt's child views into PasswordPinControl's package-private fields and wires
 * its backspace button, for use when ButterKnife.inject(this) runs after the layout is inflated.
 * inject looks each id up in source and casts it to the field's type, and reset clears the same
 * five fields.
 */
package me.gardavia.legacy.main.ui.controls;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.controls.keyboard.KeyboardView;

public class PasswordPinControl$$ViewInjector<T extends PasswordPinControl> implements
    ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the
    // inflated layout, so a layout missing any of these ids can't be injected.
    view = finder.findRequiredView(source, R.id.lock_icon, "field 'mLockIcon'");
    target.mLockIcon = (LockIconView) finder.castView(view, R.id.lock_icon, "field 'mLockIcon'");
    view = finder.findRequiredView(source, R.id.lbl_hint_caption, "field 'mHintCaption'");
    target.mHintCaption = (TextView) finder.castView(view, R.id.lbl_hint_caption, "field 'mHintCaption'");
    view = finder.findRequiredView(source, R.id.pin_view, "field 'mPinView'");
    target.mPinView = (PinView) finder.castView(view, R.id.pin_view, "field 'mPinView'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'mKeyboardView'");
    target.mKeyboardView = (KeyboardView) finder.castView(view, R.id.keyboard, "field 'mKeyboardView'");
    view = finder.findRequiredView(source, R.id.lbl_input_hint, "field 'mInputHint'");
    target.mInputHint = (TextView) finder.castView(view, R.id.lbl_input_hint, "field 'mInputHint'");
    view = finder.findRequiredView(source, R.id.btn_backspace, "method 'onBackspaceClicked'");
    // ButterKnife's debouncing listener ignores further clicks that land before the current one is
    // handled, so a burst of taps triggers a single onBackspaceClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackspaceClicked();
      }
    });
  }

  @Override
  public void reset(T target) {
    target.mLockIcon = null;
    target.mHintCaption = null;
    target.mPinView = null;
    target.mKeyboardView = null;
    target.mInputHint = null;
  }
}
