package me.gardavia.screens.main.tabs.more.about.apps;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.model.ConfigFacade;

/**
 * Produces OtherAppsViewModel, not a class named after this factory, with one new instance per
 * get().
 */
public final class AboutAppsViewModelFactory implements Factory<OtherAppsViewModel> {
    private final Provider<ConfigFacade> preferencesProvider;

    public AboutAppsViewModelFactory(Provider<ConfigFacade> preferencesProvider){

        this.preferencesProvider = preferencesProvider;
    }

    public static AboutAppsViewModelFactory create(Provider<ConfigFacade> preferencesProvider) {
        return new AboutAppsViewModelFactory(preferencesProvider);
    }

    @Override
    public OtherAppsViewModel get() {
        return new OtherAppsViewModel(preferencesProvider.get());
    }
}
