/*
 * Creates an OldDataViewModel on demand from three providers: an OldFieldsMerger, an
 * AnalyticsTracker and a ConfigFacade. The providers are stored at construction and only asked for
 * values when get runs.
 */
package me.gardavia.screens.olddata;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.documents.OldFieldsMerger;
import me.gardavia.model.ConfigFacade;

public final class OldDataFactory implements Factory<OldDataViewModel> {
    private final Provider<OldFieldsMerger> oldFieldsMergerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<ConfigFacade> configFacadeProvider;

    public OldDataFactory(Provider<OldFieldsMerger> oldFieldsMergerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ConfigFacade> configFacadeProvider) {
        this.oldFieldsMergerProvider = oldFieldsMergerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.configFacadeProvider = configFacadeProvider;
    }

    public static OldDataFactory create(Provider<OldFieldsMerger> oldFieldsMergerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ConfigFacade> configFacadeProvider) {
        // Equivalent to calling the constructor with the same three providers.
        return new OldDataFactory(oldFieldsMergerProvider, analyticsTrackerProvider, configFacadeProvider);
    }

    @Override
    public OldDataViewModel get() {
        // Every call builds a fresh view model; the merger is requested first, then the tracker,
        // then the config, in argument order.
        return new OldDataViewModel(oldFieldsMergerProvider.get(), analyticsTrackerProvider.get(), configFacadeProvider.get());
    }
}
