/*
 * Dagger factory for AddParentPresenter, built from an RxPreferencesHolder, a ConfigFacade and an
 * AnalyticsTracker. The constructor and create take the providers in that order, and each get call
 * resolves all three providers and returns a new presenter.
 */
package me.gardavia.screens.main.tabs.documents.forms.add.parent;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.model.ConfigFacade;
import me.gardavia.data.paper.RxPreferencesHolder;

public final class AddParentPresenterFactory implements Factory<AddParentPresenter> {
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;
    private final Provider<ConfigFacade> configFacadeProvider;

    /**
     * Fields are declared in a different order from these parameters, so only the assignments
     * decide which provider feeds which presenter argument.
     */
    public AddParentPresenterFactory(Provider<RxPreferencesHolder> rxPreferencesHolderProvider, Provider<ConfigFacade> configFacadeProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
        this.configFacadeProvider = configFacadeProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static AddParentPresenterFactory create(Provider<RxPreferencesHolder> rxPreferencesHolderProvider, Provider<ConfigFacade> configFacadeProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new AddParentPresenterFactory(rxPreferencesHolderProvider, configFacadeProvider, analyticsTrackerProvider);
    }

    @Override
    public AddParentPresenter get() {
        // Argument order matches the AddParentPresenter constructor: preferences, then config,
        // then analytics.
        return new AddParentPresenter(this.rxPreferencesHolderProvider.get(), this.configFacadeProvider.get(), this.analyticsTrackerProvider.get());
    }
}
