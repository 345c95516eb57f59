/*
 * Binds a settings row's two labels: inject finds lbl_title and lbl_summary in source, casts each
 * to TextView and stores them in mTitle and mSummary; reset clears both, and they stay null until
 * inject runs again.
 */
package me.gardavia.legacy.main.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;

public class SettingsItem$$ViewInjector<T extends me.gardavia.legacy.main.settings.SettingsItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lbl_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.lbl_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lbl_summary, "field 'mSummary'");
    target.mSummary = (TextView) finder.castView(view, R.id.lbl_summary, "field 'mSummary'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mSummary = null;
  }
}
