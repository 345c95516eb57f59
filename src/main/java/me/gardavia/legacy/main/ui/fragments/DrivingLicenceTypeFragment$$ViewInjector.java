/*
 * Binds the three licence buttons of DrivingLicenceTypeFragment. inject finds each required view,
 * casts it to its field type and attaches a click listener that calls the fragment's matching
 * handler; reset nulls the three fields. The listeners are ButterKnife's debouncing kind, which
 * drop rapid repeat clicks so one tap runs one handler.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

public class DrivingLicenceTypeFragment$$ViewInjector<T extends me.gardavia.legacy.main.ui.fragments.DrivingLicenceTypeFragment> implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous listeners capture it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error when the id is missing, so all three buttons must be
    // present in the fragment's layout.
    view = finder.findRequiredView(source, R.id.btn_driving_licence_old, "field 'mDrivingLicenceOld' and method 'onOldClicked'");
    target.mDrivingLicenceOld = finder.castView(view, R.id.btn_driving_licence_old, "field 'mDrivingLicenceOld'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onOldClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_driving_licence, "field 'mDrivingLicence' and method 'onOriginalClicked'");
    target.mDrivingLicence = finder.castView(view, R.id.btn_driving_licence, "field 'mDrivingLicence'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onOriginalClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_driving_licence_new, "field 'mDrivingLicenceNew' and method 'onNewClicked'");
    target.mDrivingLicenceNew = finder.castView(view, R.id.btn_driving_licence_new, "field 'mDrivingLicenceNew'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onNewClicked();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mDrivingLicenceOld = null;
    target.mDrivingLicence = null;
    target.mDrivingLicenceNew = null;
  }
}
