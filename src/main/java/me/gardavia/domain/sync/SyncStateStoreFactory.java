/*
 * Supplies SyncStateStore by reading a single RxPreferencesHolder provider in get() and passing
 * the result to the store's constructor.
 */
package me.gardavia.domain.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.data.paper.RxPreferencesHolder;

/**
 * Builds SyncStateStore, which both SynchronizerFactory and SyncOrchestratorFactory consume.
 * networkProvider holds the RxPreferencesHolder provider.
 */
public final class SyncStateStoreFactory implements Factory<SyncStateStore> {
    private final Provider<RxPreferencesHolder> networkProvider;

    public SyncStateStoreFactory(Provider<RxPreferencesHolder> networkProvider) {
        this.networkProvider = networkProvider;
    }

    public static SyncStateStoreFactory create(Provider<RxPreferencesHolder> networkProvider) {
        return new SyncStateStoreFactory(networkProvider);
    }

    /**
     * Each call makes a new store. SynchronizerFactory and SyncOrchestratorFactory end up with one
     * store between them only through a provider that keeps it.
     */
    @Override
    public SyncStateStore get() {
        return new SyncStateStore(this.networkProvider.get());
    }
}
