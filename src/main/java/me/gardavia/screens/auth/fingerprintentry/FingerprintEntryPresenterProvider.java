/*
 * Supplies FingerprintEntryViewModel instances to Dagger. The constructor and create only store
 * the two providers. get reads an AnalyticsTracker and a Preferences from them and passes both, in
 * that order, to a new view model.
 */
package me.gardavia.screens.auth.fingerprintentry;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.orders.Preferences;

public final class FingerprintEntryPresenterProvider implements Factory<FingerprintEntryViewModel> {
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<Preferences> preferencesProvider;

    public FingerprintEntryPresenterProvider(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Preferences> preferencesProvider) {

        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static FingerprintEntryPresenterProvider create(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Preferences> preferencesProvider) {

        return new FingerprintEntryPresenterProvider(analyticsTrackerProvider, preferencesProvider);
    }

    @Override
    public FingerprintEntryViewModel get() {

        // A fresh view model comes back from every call, because the providers are consulted each
        // time rather than once at construction.
        return new FingerprintEntryViewModel(analyticsTrackerProvider.get(), preferencesProvider.get());
    }
}
