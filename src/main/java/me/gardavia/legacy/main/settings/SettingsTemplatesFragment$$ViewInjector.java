/*
 * Binds the fragment's container of installed countries and makes the install button call
 * onInstallTemplates.
 */
package me.gardavia.legacy.main.settings;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.gardavia.R;

public class SettingsTemplatesFragment$$ViewInjector<T extends SettingsTemplatesFragment>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.mInstalledCountriesContainer = finder.castView(finder.findRequiredView(source, R.id.installed_countries_container, "field 'mInstalledCountriesContainer'"), R.id.installed_countries_container, "field 'mInstalledCountriesContainer'");
        ((View) finder.findRequiredView(source, R.id.btn_install_templates, "method 'onInstallTemplates'"))
        .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onInstallTemplates();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the container field is cleared; the click listener stays on the button view.
        target.mInstalledCountriesContainer = null;
    }
}
