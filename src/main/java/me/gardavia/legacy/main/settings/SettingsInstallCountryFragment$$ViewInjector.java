/*
 * Binds the country list container: inject finds the required view by id, casts it to LinearLayout
 * and stores it in mCountriesContainer; reset sets that field back to null.
 */
package me.gardavia.legacy.main.settings;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import me.gardavia.R;

public class SettingsInstallCountryFragment$$ViewInjector<T extends me.gardavia.legacy.main.settings.SettingsInstallCountryFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.countries_container, "field 'mCountriesContainer'");
    target.mCountriesContainer = (LinearLayout) finder.castView(view, R.id.countries_container, "field 'mCountriesContainer'");
  }

  @Override public void reset(T target) {
    target.mCountriesContainer = null;
  }
}
