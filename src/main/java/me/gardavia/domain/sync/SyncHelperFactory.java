package me.gardavia.domain.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.data.paper.RxPreferencesHolder;

/**
 * Builds SyncStateStore, which both SyncWorkerFactory and SyncManagerFactory consume.
 * networkProvider holds the RxPreferencesHolder provider.
 */
public final class SyncHelperFactory implements Factory<SyncStateStore> {
    private final Provider<RxPreferencesHolder> networkProvider;

    public SyncHelperFactory(Provider<RxPreferencesHolder> networkProvider) {
        this.networkProvider = networkProvider;
    }

    public static SyncHelperFactory create(Provider<RxPreferencesHolder> networkProvider) {
        return new SyncHelperFactory(networkProvider);
    }

    @Override
    public SyncStateStore get() {
        return new SyncStateStore(this.networkProvider.get());
    }
}
