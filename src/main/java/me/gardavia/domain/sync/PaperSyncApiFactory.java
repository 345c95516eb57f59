package me.gardavia.domain.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.api2.PaperApi;

/**
 * Wraps a PaperApi into a PaperSyncApi, the type that both BlobDownloaderFactory and PaperSyncManagerFactory
 * consume.
 */
public final class PaperSyncApiFactory implements Factory<PaperSyncApi> {
    private final Provider<PaperApi> clientProvider;

    public PaperSyncApiFactory(Provider<PaperApi> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static PaperSyncApiFactory create(Provider<PaperApi> clientProvider) {
        return new PaperSyncApiFactory(clientProvider);
    }

    @Override
    public PaperSyncApi get() {
        return new PaperSyncApi(this.clientProvider.get());
    }
}
