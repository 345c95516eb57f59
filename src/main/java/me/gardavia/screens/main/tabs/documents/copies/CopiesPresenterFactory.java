/*
 * Dagger factory for DocumentCopiesViewModel, which needs a document list interactor, an analytics
 * tracker, a blob downloader and a resource manager. The constructor and create take the four
 * providers in that order. Each get call resolves every provider again and passes the results in
 * the same order to a new view model.
 */
package me.gardavia.screens.main.tabs.documents.copies;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.documents.DocumentListInteractor;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.sync.BlobDownloader;

public final class CopiesPresenterFactory implements Factory<DocumentCopiesViewModel> {
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<DocumentListInteractor> documentRepositoryProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<BlobDownloader> blobDownloaderProvider;

    /**
     * Fields are declared in a different order from these parameters, so only the assignments
     * below decide which provider feeds which view model argument.
     */
    public CopiesPresenterFactory(Provider<DocumentListInteractor> documentRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<BlobDownloader> blobDownloaderProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.blobDownloaderProvider = blobDownloaderProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static CopiesPresenterFactory create(Provider<DocumentListInteractor> documentRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<BlobDownloader> blobDownloaderProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new CopiesPresenterFactory(documentRepositoryProvider, analyticsTrackerProvider, blobDownloaderProvider, resourceManagerProvider);
    }

    @Override
    public DocumentCopiesViewModel get() {
        // No provider is called before this point, so a failing dependency shows up when get is
        // called, not when the factory is created.
        return new DocumentCopiesViewModel(this.documentRepositoryProvider.get(), this.analyticsTrackerProvider.get(), this.blobDownloaderProvider.get(), this.resourceManagerProvider.get());
    }
}
