package me.gardavia.domain.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;

/**
 * Builds SyncController, which SyncManagerFactory passes on to SyncOrchestrator. Despite its name,
 * authProvider holds the AnalyticsTracker provider.
 */
public final class SyncAgentFactory implements Factory<SyncController> {
    private final Provider<AnalyticsTracker> authProvider;

    public SyncAgentFactory(Provider<AnalyticsTracker> authProvider) {
        this.authProvider = authProvider;
    }

    public static SyncAgentFactory create(Provider<AnalyticsTracker> authProvider) {
        return new SyncAgentFactory(authProvider);
    }

    @Override
    public SyncController get() {
        return new SyncController(this.authProvider.get());
    }
}
