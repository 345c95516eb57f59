package me.gardavia.domain.sync;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.api2.PaperApi;

/**
 * Wraps a PaperApi into a PaperSyncApi, the type that both SyncRequestFactory and SyncJobFactory
 * consume.
 */
public final class SyncSessionFactory implements d_2<PaperSyncApi> {
    private final a_2<PaperApi> clientProvider;

    public SyncSessionFactory(a_2<PaperApi> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static SyncSessionFactory create(a_2<PaperApi> clientProvider) {
        return new SyncSessionFactory(clientProvider);
    }

    @Override
    public PaperSyncApi get() {
        return new PaperSyncApi(this.clientProvider.get());
    }
}
