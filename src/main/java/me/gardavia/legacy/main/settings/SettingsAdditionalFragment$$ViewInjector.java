/*
 * Binds the additional settings fragment: the analytics switch goes into mAnalyticsCheckbox, and
 * clicks on the analytics container and the subscribe button call the fragment's matching methods.
 * Both listeners are DebouncingOnClickListener, which ignores a click that comes too soon after
 * one already being handled. reset clears only the field and leaves the click listeners on their
 * views.
 */
package me.gardavia.legacy.main.settings;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.gardavia.R;

public class SettingsAdditionalFragment$$ViewInjector<T extends me.gardavia.legacy.main.settings.SettingsAdditionalFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.analytics_checkbox, "field 'mAnalyticsCheckbox'");
    target.mAnalyticsCheckbox = (SwitchCompat) finder.castView(view, R.id.analytics_checkbox, "field 'mAnalyticsCheckbox'");
    // The click goes to the container, not the switch; the fragment then sets the switch's state
    // from preferences.
    view = finder.findRequiredView(source, R.id.analytics_container, "method 'onAnalyticsContainerClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public final void doClick(
          View p0
        ) {
          target.onAnalyticsContainerClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_subscribe_to_news, "method 'onSubscribeClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public final void doClick(
          View p0
        ) {
          target.onSubscribeClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.mAnalyticsCheckbox = null;
  }
}
