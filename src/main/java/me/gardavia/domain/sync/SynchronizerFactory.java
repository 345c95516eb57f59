/*
 * Supplies Synchronizer by storing five providers and resolving them in get() in constructor
 * order: blob model, papers repository, state store, downloader, session manager. Nothing is
 * called at construction, so a BlobDownloader is only built when a Synchronizer is.
 */
package me.gardavia.domain.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.blobsync.PaperBlobsModel;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.domain.auth.SessionManager;

/**
 * Builds Synchronizer for SyncOrchestratorFactory. Its inputs include BlobDownloader from
 * BlobDownloaderFactory and SyncStateStore from SyncStateStoreFactory, and both are resolved when get()
 * runs. requestProvider holds BlobDownloader and authProvider holds SessionManager.
 */
public final class SynchronizerFactory implements Factory<Synchronizer> {
    /**
     * The SessionManager type here comes from me.gardavia.domain.auth, not the
     * me.gardavia.domain.auth.local type that StartScreenRouterFactory takes.
     */
    private final Provider<PaperBlobsModel> storageProvider;
    private final Provider<PapersRepository> preferencesProvider;
    private final Provider<SyncStateStore> helperProvider;
    private final Provider<BlobDownloader> requestProvider;
    private final Provider<SessionManager> authProvider;

    public SynchronizerFactory(Provider<PaperBlobsModel> storageProvider, Provider<PapersRepository> preferencesProvider, Provider<SyncStateStore> helperProvider, Provider<BlobDownloader> requestProvider, Provider<SessionManager> authProvider) {
        this.storageProvider = storageProvider;
        this.preferencesProvider = preferencesProvider;
        this.helperProvider = helperProvider;
        this.requestProvider = requestProvider;
        this.authProvider = authProvider;
    }

    public static SynchronizerFactory create(Provider<PaperBlobsModel> storageProvider, Provider<PapersRepository> preferencesProvider, Provider<SyncStateStore> helperProvider, Provider<BlobDownloader> requestProvider, Provider<SessionManager> authProvider) {
        return new SynchronizerFactory(storageProvider, preferencesProvider, helperProvider, requestProvider, authProvider);
    }

    /**
     * If requestProvider is backed directly by BlobDownloaderFactory, each Synchronizer gets its
     * own BlobDownloader, with its own queue, state map and thread, separate from any other
     * BlobDownloader.
     */
    @Override
    public Synchronizer get() {
        return new Synchronizer(this.storageProvider.get(), this.preferencesProvider.get(), this.helperProvider.get(), this.requestProvider.get(), this.authProvider.get());
    }
}
