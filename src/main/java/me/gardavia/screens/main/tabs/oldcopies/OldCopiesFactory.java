package me.gardavia.screens.main.tabs.oldcopies;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.accounts.AccountRepository;
import me.gardavia.currency.PaperBrandsRepository;
import me.gardavia.documents.DocumentListInteractor;
import me.gardavia.domain.sync.BlobDownloader;

/**
 * Supplies a new OldCopiesViewModel per get(). Its four dependencies are resolved from the
 * providers at that moment, not when the factory is built.
 */
public final class OldCopiesFactory implements Factory<OldCopiesViewModel> {
    private final Provider<PaperBrandsRepository> copiesRepository;

    private final Provider<AccountRepository> backupStore;

    private final Provider<DocumentListInteractor> oldCopyStore;

    private final Provider<BlobDownloader> syncManager;

    public OldCopiesFactory(Provider<PaperBrandsRepository> copiesRepository,
            Provider<AccountRepository> backupStore, Provider<DocumentListInteractor> oldCopyStore,
            Provider<BlobDownloader> syncManager) {
        this.copiesRepository = copiesRepository;
        this.backupStore = backupStore;
        this.oldCopyStore = oldCopyStore;
        this.syncManager = syncManager;
    }

    public static OldCopiesFactory create(Provider<PaperBrandsRepository> copiesRepository,
            Provider<AccountRepository> backupStore, Provider<DocumentListInteractor> oldCopyStore,
            Provider<BlobDownloader> syncManager) {
        return new OldCopiesFactory(copiesRepository, backupStore, oldCopyStore, syncManager);
    }

    @Override
    public OldCopiesViewModel get() {
        // Argument order must follow OldCopiesViewModel's constructor: PaperBrandsRepository,
        // AccountRepository, DocumentListInteractor, BlobDownloader.
        return new OldCopiesViewModel(copiesRepository.get(), backupStore.get(), oldCopyStore.get(), syncManager.get());
    }
}
