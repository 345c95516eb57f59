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

/**
 * Each get() creates a new GalleryViewModel. Dependencies are held as providers, so none is
 * resolved until a view model is requested. Repeated calls may receive the same or different
 * instances, depending on each binding.
 */
public final class GalleryFactory implements Factory<GalleryViewModel> {
    private final Provider<BlobDownloader> syncManager;

    private final Provider<DocumentListInteractor> oldCopyStore;

    private final Provider<DocumentsLimitChecker> photoRepository;

    private final Provider<StoreIntentFactory> screenNavigator;

    private final Provider<BlobRepository> blobStore;

    private final Provider<AnalyticsTracker> appSettings;

    private final Provider<Credentials> appState;

    /**
     * The constructor parameters, the fields and the create() arguments all share one order. Keep
     * them aligned with GalleryViewModel's constructor when adding or removing a dependency.
     */
    public GalleryFactory(Provider<BlobDownloader> syncManager,
            Provider<DocumentListInteractor> oldCopyStore, Provider<DocumentsLimitChecker> photoRepository,
            Provider<StoreIntentFactory> screenNavigator, Provider<BlobRepository> blobStore,
            Provider<AnalyticsTracker> appSettings, Provider<Credentials> appState) {
        this.syncManager = syncManager;
        this.oldCopyStore = oldCopyStore;
        this.photoRepository = photoRepository;
        this.screenNavigator = screenNavigator;
        this.blobStore = blobStore;
        this.appSettings = appSettings;
        this.appState = appState;
    }

    public static GalleryFactory create(Provider<BlobDownloader> syncManager,
            Provider<DocumentListInteractor> oldCopyStore, Provider<DocumentsLimitChecker> photoRepository,
            Provider<StoreIntentFactory> screenNavigator, Provider<BlobRepository> blobStore,
            Provider<AnalyticsTracker> appSettings, Provider<Credentials> appState) {
        return new GalleryFactory(syncManager, oldCopyStore, photoRepository, screenNavigator, blobStore,
                appSettings, appState);
    }

    @Override
    public GalleryViewModel get() {
        // Providers are called left to right. A failure in any one leaves no view model.
        return new GalleryViewModel(syncManager.get(), oldCopyStore.get(), photoRepository.get(),
                screenNavigator.get(), blobStore.get(), appSettings.get(), appState.get());
    }
}
