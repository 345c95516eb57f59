/*
 * Fills the two text views of a SettingsTemplatesCountryItem from its inflated layout and clears
 * them again in reset.
 */
package me.gardavia.legacy.main.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.gardavia.R;

public class SettingsTemplatesCountryItem$$ViewInjector<T extends SettingsTemplatesCountryItem>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails for a missing id, and castView fails for a view of the wrong
        // type, so the layout must hold both ids as TextViews.
        target.mCountryName = finder.castView(finder.findRequiredView(source, R.id.country_name, "field 'mCountryName'"), R.id.country_name, "field 'mCountryName'");
        target.mPackageSize = finder.castView(finder.findRequiredView(source, R.id.package_size, "field 'mPackageSize'"), R.id.package_size, "field 'mPackageSize'");
    }

    @Override
    public void reset(T target) {
        target.mCountryName = null;
        target.mPackageSize = null;
    }
}
