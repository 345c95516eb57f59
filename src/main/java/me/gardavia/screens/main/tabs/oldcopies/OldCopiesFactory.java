/*
 * Produces OldCopiesViewModel objects wired with a paper brands repository, an account repository,
 * a document list interactor and a blob downloader. The providers are kept as given and resolved
 * only inside get, once per call, so every call returns a new view model.
 */
package me.gardavia.screens.main.tabs.oldcopies;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.accounts.AccountRepository;
import me.gardavia.currency.PaperBrandsRepository;
import me.gardavia.documents.DocumentListInteractor;
import me.gardavia.domain.sync.BlobDownloader;

public final class OldCopiesFactory implements Factory<OldCopiesViewModel> {
    private final Provider<PaperBrandsRepository> paperBrandsRepositoryProvider;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<DocumentListInteractor> documentListInteractorProvider;

    private final Provider<BlobDownloader> blobDownloaderProvider;

    /**
     * No provider is invoked here, so building the factory creates none of the dependencies.
     */
    public OldCopiesFactory(Provider<PaperBrandsRepository> paperBrandsRepositoryProvider,
            Provider<AccountRepository> accountRepositoryProvider, Provider<DocumentListInteractor> documentListInteractorProvider,
            Provider<BlobDownloader> blobDownloaderProvider) {
        this.paperBrandsRepositoryProvider = paperBrandsRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.documentListInteractorProvider = documentListInteractorProvider;
        this.blobDownloaderProvider = blobDownloaderProvider;
    }

    public static OldCopiesFactory create(Provider<PaperBrandsRepository> paperBrandsRepositoryProvider,
            Provider<AccountRepository> accountRepositoryProvider, Provider<DocumentListInteractor> documentListInteractorProvider,
            Provider<BlobDownloader> blobDownloaderProvider) {
        // Equivalent to calling the constructor with the same four providers.
        return new OldCopiesFactory(paperBrandsRepositoryProvider, accountRepositoryProvider, documentListInteractorProvider, blobDownloaderProvider);
    }

    @Override
    public OldCopiesViewModel get() {
        // Each call resolves the four providers left to right and passes the results in
        // constructor order; nothing is cached between calls.
        return new OldCopiesViewModel(paperBrandsRepositoryProvider.get(), accountRepositoryProvider.get(), documentListInteractorProvider.get(), blobDownloaderProvider.get());
    }
}
