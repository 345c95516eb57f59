package me.gardavia.domain.sync;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.blobsync.PaperBlobsModel;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.repository.local.files.blob.BlobRepository;

/**
 * Builds BlobDownloader. Its PaperSyncApi input is the type SyncSessionFactory makes, and
 * BufferedSyncObservable comes from SyncResultFactory. queueProvider holds the PaperSyncApi
 * provider.
 */
public final class SyncRequestFactory implements d_2<BlobDownloader> {
    private final a_2<PaperBlobsModel> storageProvider;
    private final a_2<BlobRepository> blobProvider;
    private final a_2<PaperSyncApi> queueProvider;
    private final a_2<PapersRepository> preferencesProvider;
    private final a_2<BufferedSyncObservable> resultProvider;

    public SyncRequestFactory(a_2<PaperBlobsModel> storageProvider, a_2<BlobRepository> blobProvider, a_2<PaperSyncApi> queueProvider, a_2<PapersRepository> preferencesProvider, a_2<BufferedSyncObservable> resultProvider) {
        this.storageProvider = storageProvider;
        this.blobProvider = blobProvider;
        this.queueProvider = queueProvider;
        this.preferencesProvider = preferencesProvider;
        this.resultProvider = resultProvider;
    }

    public static SyncRequestFactory create(a_2<PaperBlobsModel> storageProvider, a_2<BlobRepository> blobProvider, a_2<PaperSyncApi> queueProvider, a_2<PapersRepository> preferencesProvider, a_2<BufferedSyncObservable> resultProvider) {
        return new SyncRequestFactory(storageProvider, blobProvider, queueProvider, preferencesProvider, resultProvider);
    }

    @Override
    public BlobDownloader get() {
        // Returns a new BlobDownloader on each call, with its five inputs resolved in argument
        // order.
        return new BlobDownloader(this.storageProvider.get(), this.blobProvider.get(), this.queueProvider.get(), this.preferencesProvider.get(), this.resultProvider.get());
    }
}
