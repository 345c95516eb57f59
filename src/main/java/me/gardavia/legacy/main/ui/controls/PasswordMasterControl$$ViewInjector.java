/*
 * A Butter Knife injector for PasswordMasterControl. inject looks up four required views by id
 * under source and casts them into the target's package-private fields. It also routes the
 * password field's editor actions and debounced sign-in clicks to the target's methods. reset
 * nulls those fields again.
 */
package me.gardavia.legacy.main.ui.controls;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.gardavia.R;

public class PasswordMasterControl$$ViewInjector<T extends PasswordMasterControl> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field or
    // method in that failure.
    view = finder.findRequiredView(source, R.id.lock_icon, "field 'mLockIcon'");
    target.mLockIcon = finder.castView(view, R.id.lock_icon, "field 'mLockIcon'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'mEditPassword' and method 'onEditorAction'");
    target.mEditPassword = finder.castView(view, R.id.edit_password, "field 'mEditPassword'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.lbl_hint_caption, "field 'mHintCaption'");
    target.mHintCaption = finder.castView(view, R.id.lbl_hint_caption, "field 'mHintCaption'");
    view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'mSignInBtn' and method 'onSignIn'");
    target.mSignInBtn = finder.castView(view, R.id.btn_sign_in, "field 'mSignInBtn'");
    // The debouncing listener ignores a rapid repeat click, so a double tap does not call onSignIn
    // twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSignIn();
        }
      });
  }

  /**
   * Only the fields are cleared. The listeners installed by inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mLockIcon = null;
    target.mEditPassword = null;
    target.mHintCaption = null;
    target.mSignInBtn = null;
  }
}
