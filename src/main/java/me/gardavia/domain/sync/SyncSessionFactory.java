package me.gardavia.domain.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.api2.PaperApi;

/**
 * Wraps a PaperApi into a PaperSyncApi, the type that both SyncRequestFactory and SyncJobFactory
 * consume.
 */
public final class SyncSessionFactory implements Factory<PaperSyncApi> {
    private final Provider<PaperApi> clientProvider;

    public SyncSessionFactory(Provider<PaperApi> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static SyncSessionFactory create(Provider<PaperApi> clientProvider) {
        return new SyncSessionFactory(clientProvider);
    }

    @Override
    public PaperSyncApi get() {
        return new PaperSyncApi(this.clientProvider.get());
    }
}
