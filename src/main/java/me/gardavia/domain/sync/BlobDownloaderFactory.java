/*
 * Supplies BlobDownloader instances to the graph by holding one provider per constructor input and
 * resolving them only when get() runs. Neither create() nor the constructor calls any provider, so
 * building the factory triggers nothing.
 */
package me.gardavia.domain.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.blobsync.PaperBlobsModel;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.repository.local.files.blob.BlobRepository;

/**
 * Builds BlobDownloader. Its PaperSyncApi input is the type PaperSyncApiFactory makes, and
 * BufferedSyncObservable comes from BufferedSyncObservableFactory. queueProvider holds the PaperSyncApi
 * provider.
 */
public final class BlobDownloaderFactory implements Factory<BlobDownloader> {
    /**
     * Fields are final and set once. A null provider passed in is stored as is and fails with a
     * NullPointerException only when get() calls it.
     */
    private final Provider<PaperBlobsModel> storageProvider;
    private final Provider<BlobRepository> blobProvider;
    private final Provider<PaperSyncApi> queueProvider;
    private final Provider<PapersRepository> preferencesProvider;
    private final Provider<BufferedSyncObservable> resultProvider;

    public BlobDownloaderFactory(Provider<PaperBlobsModel> storageProvider, Provider<BlobRepository> blobProvider, Provider<PaperSyncApi> queueProvider, Provider<PapersRepository> preferencesProvider, Provider<BufferedSyncObservable> resultProvider) {
        this.storageProvider = storageProvider;
        this.blobProvider = blobProvider;
        this.queueProvider = queueProvider;
        this.preferencesProvider = preferencesProvider;
        this.resultProvider = resultProvider;
    }

    public static BlobDownloaderFactory create(Provider<PaperBlobsModel> storageProvider, Provider<BlobRepository> blobProvider, Provider<PaperSyncApi> queueProvider, Provider<PapersRepository> preferencesProvider, Provider<BufferedSyncObservable> resultProvider) {
        return new BlobDownloaderFactory(storageProvider, blobProvider, queueProvider, preferencesProvider, resultProvider);
    }

    /**
     * Each BlobDownloader returned owns its own state map and single-thread executor. The
     * duplicate check in enqueue and the download queue therefore hold per instance, and two get()
     * calls yield two independent queues. Both can still publish to one BufferedSyncObservable if
     * resultProvider hands out a kept instance.
     */
    @Override
    public BlobDownloader get() {
        // Returns a new BlobDownloader on each call, with its five inputs resolved in argument
        // order.
        return new BlobDownloader(this.storageProvider.get(), this.blobProvider.get(), this.queueProvider.get(), this.preferencesProvider.get(), this.resultProvider.get());
    }
}
