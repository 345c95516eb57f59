/*
 * Connects SettingsFingerPrintFragment to its inflated layout. inject looks up the switch and the
 * clickable container under source, stores the switch in the target and forwards container clicks
 * to the target's handler. reset drops the stored switch.
 */
package me.gardavia.ui.fragment.settings;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.gardavia.R;

public class SettingsFingerPrintFragment$$ViewInjector<T extends SettingsFingerPrintFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names this binding in the error ButterKnife reports if the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.fingerprint_checkbox, "field 'fingerprintCheckbox'");
    target.fingerprintCheckbox = finder.castView(view, R.id.fingerprint_checkbox, "field 'fingerprintCheckbox'");
    view = finder.findRequiredView(source, R.id.fingerprint_container, "method 'onFingerPrintContainerClicked'");
    // The click handler is built inside inject, so it holds on to this target and calls
    // onFingerPrintContainerClicked on it for every accepted tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public final void doClick(
          View clickedView
        ) {
          target.onFingerPrintContainerClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.fingerprintCheckbox = null;
  }
}
