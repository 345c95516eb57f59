package me.gardavia.domain.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;

/**
 * Builds SyncController, which SyncOrchestratorFactory passes on to SyncOrchestrator. Despite its name,
 * authProvider holds the AnalyticsTracker provider.
 */
public final class SyncControllerFactory implements Factory<SyncController> {
    private final Provider<AnalyticsTracker> authProvider;

    public SyncControllerFactory(Provider<AnalyticsTracker> authProvider) {
        this.authProvider = authProvider;
    }

    public static SyncControllerFactory create(Provider<AnalyticsTracker> authProvider) {
        return new SyncControllerFactory(authProvider);
    }

    @Override
    public SyncController get() {
        return new SyncController(this.authProvider.get());
    }
}
