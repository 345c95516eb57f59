package me.gardavia.screens.olddata;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.documents.OldFieldsMerger;
import me.gardavia.model.ConfigFacade;

/**
 * Produces a fresh OldDataViewModel for each get(). The three providers are only read there.
 */
public final class OldDataFactory implements Factory<OldDataViewModel> {
    private final Provider<OldFieldsMerger> oldDataRepository;

    private final Provider<AnalyticsTracker> appSettings;

    private final Provider<ConfigFacade> localDatabase;

    public OldDataFactory(Provider<OldFieldsMerger> oldDataRepository,
            Provider<AnalyticsTracker> appSettings, Provider<ConfigFacade> localDatabase) {
        this.oldDataRepository = oldDataRepository;
        this.appSettings = appSettings;
        this.localDatabase = localDatabase;
    }

    public static OldDataFactory create(Provider<OldFieldsMerger> oldDataRepository,
            Provider<AnalyticsTracker> appSettings, Provider<ConfigFacade> localDatabase) {
        return new OldDataFactory(oldDataRepository, appSettings, localDatabase);
    }

    @Override
    public OldDataViewModel get() {
        // Arguments follow the view model's constructor order: OldFieldsMerger, then
        // AnalyticsTracker, then ConfigFacade.
        return new OldDataViewModel(oldDataRepository.get(), appSettings.get(), localDatabase.get());
    }
}
