package me.gardavia.domain.sync;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.analytics.AnalyticsTracker;

/**
 * Builds SyncController, which SyncManagerFactory passes on to SyncOrchestrator. Despite its name,
 * authProvider holds the AnalyticsTracker provider.
 */
public final class SyncAgentFactory implements d_2<SyncController> {
    private final a_2<AnalyticsTracker> authProvider;

    public SyncAgentFactory(a_2<AnalyticsTracker> authProvider) {
        this.authProvider = authProvider;
    }

    public static SyncAgentFactory create(a_2<AnalyticsTracker> authProvider) {
        return new SyncAgentFactory(authProvider);
    }

    @Override
    public SyncController get() {
        return new SyncController(this.authProvider.get());
    }
}
