/*
 * Binds the settings screen's toolbar: inject looks up the required view by id, casts it to
 * Toolbar and stores it in mToolbar, and reset clears that field again.
 */
package me.gardavia.legacy.main.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import me.gardavia.R;

public class SettingsActivity$$ViewInjector<T extends me.gardavia.legacy.main.settings.SettingsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
  }
}
