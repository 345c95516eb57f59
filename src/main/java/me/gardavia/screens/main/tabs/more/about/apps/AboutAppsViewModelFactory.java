/*
 * Creates OtherAppsViewModel objects from a single ConfigFacade provider, which is read again on
 * every get call.
 */
package me.gardavia.screens.main.tabs.more.about.apps;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.model.ConfigFacade;

public final class AboutAppsViewModelFactory implements Factory<OtherAppsViewModel> {
    private final Provider<ConfigFacade> configFacadeProvider;

    public AboutAppsViewModelFactory(Provider<ConfigFacade> configFacadeProvider){

        this.configFacadeProvider = configFacadeProvider;
    }

    public static AboutAppsViewModelFactory create(Provider<ConfigFacade> configFacadeProvider) {
        return new AboutAppsViewModelFactory(configFacadeProvider);
    }

    @Override
    public OtherAppsViewModel get() {
        // Every get returns a new OtherAppsViewModel instance.
        return new OtherAppsViewModel(configFacadeProvider.get());
    }
}
