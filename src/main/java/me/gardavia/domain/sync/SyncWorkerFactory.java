package me.gardavia.domain.sync;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.blobsync.PaperBlobsModel;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.domain.auth.SessionManager;

/**
 * Builds Synchronizer for SyncManagerFactory. Its inputs include BlobDownloader from
 * SyncRequestFactory and SyncStateStore from SyncHelperFactory, and both are resolved when get()
 * runs. requestProvider holds BlobDownloader and authProvider holds SessionManager.
 */
public final class SyncWorkerFactory implements d_2<Synchronizer> {
    private final a_2<PaperBlobsModel> storageProvider;
    private final a_2<PapersRepository> preferencesProvider;
    private final a_2<SyncStateStore> helperProvider;
    private final a_2<BlobDownloader> requestProvider;
    private final a_2<SessionManager> authProvider;

    public SyncWorkerFactory(a_2<PaperBlobsModel> storageProvider, a_2<PapersRepository> preferencesProvider, a_2<SyncStateStore> helperProvider, a_2<BlobDownloader> requestProvider, a_2<SessionManager> authProvider) {
        this.storageProvider = storageProvider;
        this.preferencesProvider = preferencesProvider;
        this.helperProvider = helperProvider;
        this.requestProvider = requestProvider;
        this.authProvider = authProvider;
    }

    public static SyncWorkerFactory create(a_2<PaperBlobsModel> storageProvider, a_2<PapersRepository> preferencesProvider, a_2<SyncStateStore> helperProvider, a_2<BlobDownloader> requestProvider, a_2<SessionManager> authProvider) {
        return new SyncWorkerFactory(storageProvider, preferencesProvider, helperProvider, requestProvider, authProvider);
    }

    @Override
    public Synchronizer get() {
        return new Synchronizer(this.storageProvider.get(), this.preferencesProvider.get(), this.helperProvider.get(), this.requestProvider.get(), this.authProvider.get());
    }
}
