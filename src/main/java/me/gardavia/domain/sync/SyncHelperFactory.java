package me.gardavia.domain.sync;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.data.paper.RxPreferencesHolder;

/**
 * Builds SyncStateStore, which both SyncWorkerFactory and SyncManagerFactory consume.
 * networkProvider holds the RxPreferencesHolder provider.
 */
public final class SyncHelperFactory implements d_2<SyncStateStore> {
    private final a_2<RxPreferencesHolder> networkProvider;

    public SyncHelperFactory(a_2<RxPreferencesHolder> networkProvider) {
        this.networkProvider = networkProvider;
    }

    public static SyncHelperFactory create(a_2<RxPreferencesHolder> networkProvider) {
        return new SyncHelperFactory(networkProvider);
    }

    @Override
    public SyncStateStore get() {
        return new SyncStateStore(this.networkProvider.get());
    }
}
