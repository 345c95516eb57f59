package me.gardavia.screens.auth.fingerprintentry;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.orders.Preferences;

/**
 * Creates a new FingerprintEntryViewModel per get() and resolves both dependencies at that moment.
 */
public final class FingerprintEntryPresenterProvider implements Factory<FingerprintEntryViewModel> {
    private final Provider<AnalyticsTracker> lifecycleProvider;

    private final Provider<Preferences> accountProvider;

    public FingerprintEntryPresenterProvider(Provider<AnalyticsTracker> lifecycleProvider, Provider<Preferences> accountProvider) {

        this.lifecycleProvider = lifecycleProvider;
        this.accountProvider = accountProvider;
    }

    public static FingerprintEntryPresenterProvider create(Provider<AnalyticsTracker> lifecycleProvider, Provider<Preferences> accountProvider) {

        return new FingerprintEntryPresenterProvider(lifecycleProvider, accountProvider);
    }

    /**
     * AnalyticsTracker goes first and Preferences second, as the view model's constructor expects.
     */
    @Override
    public FingerprintEntryViewModel get() {

        return new FingerprintEntryViewModel(lifecycleProvider.get(), accountProvider.get());
    }
}
