/*
 * Produces GalleryViewModel instances from seven providers covering blob download and storage, the
 * document list, document limits, store intents, analytics and credentials. The constructor only
 * records the providers. Get resolves each one and builds a new view model every time, so callers
 * that need a shared instance must cache it themselves.
 */
package me.gardavia.screens.photos.gallery;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.Credentials;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.documents.DocumentListInteractor;
import me.gardavia.injection.scan.DocumentsLimitChecker;
import me.gardavia.domain.sync.BlobDownloader;
import me.gardavia.repository.local.files.blob.BlobRepository;
import me.gardavia.screens.common.StoreIntentFactory;

public final class GalleryFactory implements Factory<GalleryViewModel> {
    private final Provider<BlobDownloader> blobDownloaderProvider;

    private final Provider<DocumentListInteractor> documentListInteractorProvider;

    private final Provider<DocumentsLimitChecker> documentsLimitCheckerProvider;

    private final Provider<StoreIntentFactory> storeIntentFactoryProvider;

    /**
     * Holds the BlobRepository provider, which feeds the view model's fifth parameter.
     */
    private final Provider<BlobRepository> blobStore;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<Credentials> credentialsProvider;

    /**
     * Does nothing beyond assignment, so no dependency is created until the first get call.
     */
    public GalleryFactory(Provider<BlobDownloader> blobDownloaderProvider,
            Provider<DocumentListInteractor> documentListInteractorProvider, Provider<DocumentsLimitChecker> documentsLimitCheckerProvider,
            Provider<StoreIntentFactory> storeIntentFactoryProvider, Provider<BlobRepository> blobStore,
            Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Credentials> credentialsProvider) {
        this.blobDownloaderProvider = blobDownloaderProvider;
        this.documentListInteractorProvider = documentListInteractorProvider;
        this.documentsLimitCheckerProvider = documentsLimitCheckerProvider;
        this.storeIntentFactoryProvider = storeIntentFactoryProvider;
        this.blobStore = blobStore;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.credentialsProvider = credentialsProvider;
    }

    public static GalleryFactory create(Provider<BlobDownloader> blobDownloaderProvider,
            Provider<DocumentListInteractor> documentListInteractorProvider, Provider<DocumentsLimitChecker> documentsLimitCheckerProvider,
            Provider<StoreIntentFactory> storeIntentFactoryProvider, Provider<BlobRepository> blobStore,
            Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Credentials> credentialsProvider) {
        // Forwards the seven providers unchanged and in the same order to the constructor.
        return new GalleryFactory(blobDownloaderProvider, documentListInteractorProvider, documentsLimitCheckerProvider, storeIntentFactoryProvider, blobStore,
                analyticsTrackerProvider, credentialsProvider);
    }

    @Override
    public GalleryViewModel get() {
        // Providers are resolved left to right, from the blob downloader to the credentials. If
        // any provider throws, the remaining ones are not called and no view model is built.
        return new GalleryViewModel(blobDownloaderProvider.get(), documentListInteractorProvider.get(), documentsLimitCheckerProvider.get(),
                storeIntentFactoryProvider.get(), blobStore.get(), analyticsTrackerProvider.get(), credentialsProvider.get());
    }
}
