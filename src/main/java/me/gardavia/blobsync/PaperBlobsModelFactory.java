/*
 * Dagger factory that builds a new PaperBlobsModel on every get call from three providers. Each
 * provider is resolved only at that moment, so the model receives whatever instance the provider
 * yields then.
 */
package me.gardavia.blobsync;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.domain.sync.PaperSyncApi;
import me.gardavia.repository.local.db.StorageManager;
import me.gardavia.repository.local.files.blob.BlobRepository;

public final class PaperBlobsModelFactory implements Factory<PaperBlobsModel> {
    private final Provider<PaperSyncApi> syncManagerProvider;
    private final Provider<BlobRepository> blobFileStoreProvider;
    private final Provider<StorageManager> databaseProvider;

    public PaperBlobsModelFactory(Provider<PaperSyncApi> syncManagerProvider, Provider<BlobRepository> blobFileStoreProvider, Provider<StorageManager> databaseProvider) {
        this.syncManagerProvider = syncManagerProvider;
        this.blobFileStoreProvider = blobFileStoreProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public PaperBlobsModel get() {
        // The arguments must stay in the order of the PaperBlobsModel constructor: sync API, blob
        // repository, storage manager.
        return new PaperBlobsModel(syncManagerProvider.get(), blobFileStoreProvider.get(), databaseProvider.get());
    }

    /**
     * This static entry point only wraps the providers; nothing is resolved until get is called.
     */
    public static PaperBlobsModelFactory create(Provider<PaperSyncApi> syncManager, Provider<BlobRepository> blobFileStore, Provider<StorageManager> database) {
        return new PaperBlobsModelFactory(syncManager, blobFileStore, database);
    }
}
