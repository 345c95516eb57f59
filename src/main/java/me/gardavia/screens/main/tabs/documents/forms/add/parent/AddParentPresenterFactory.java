package me.gardavia.screens.main.tabs.documents.forms.add.parent;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.model.ConfigFacade;
import me.gardavia.data.paper.RxPreferencesHolder;

/**
 * Returns a new AddParentPresenter on each get(); no instance is kept between calls.
 */
public final class AddParentPresenterFactory implements Factory<AddParentPresenter> {
    private final Provider<AnalyticsTracker> accountProvider;
    private final Provider<RxPreferencesHolder> gatewayProvider;
    private final Provider<ConfigFacade> sessionProvider;

    public AddParentPresenterFactory(Provider<RxPreferencesHolder> gatewayProvider, Provider<ConfigFacade> sessionProvider, Provider<AnalyticsTracker> accountProvider) {
        this.gatewayProvider = gatewayProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
    }

    public static AddParentPresenterFactory create(Provider<RxPreferencesHolder> gatewayProvider, Provider<ConfigFacade> sessionProvider, Provider<AnalyticsTracker> accountProvider) {
        return new AddParentPresenterFactory(gatewayProvider, sessionProvider, accountProvider);
    }

    @Override
    public AddParentPresenter get() {
        // Passes RxPreferencesHolder, ConfigFacade and AnalyticsTracker in the order the factory
        // constructor takes them. Each provider is asked again on every call.
        return new AddParentPresenter(this.gatewayProvider.get(), this.sessionProvider.get(), this.accountProvider.get());
    }
}
