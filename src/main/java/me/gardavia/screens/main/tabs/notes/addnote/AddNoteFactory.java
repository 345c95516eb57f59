/*
 * Supplies AddNoteViewModel instances for dependency injection. The eleven providers given at
 * construction are stored unchanged, and each get call asks every one of them for a value and
 * passes the results straight into a new view model. Nothing is cached here, so each get yields a
 * distinct view model, while any sharing of the underlying dependencies is decided by the
 * providers themselves. The static create method and the public constructor are interchangeable
 * ways to build the factory.
 */
package me.gardavia.screens.main.tabs.notes.addnote;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.Credentials;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.injection.download.NotesInteractor;
import me.gardavia.model.ConfigFacade;
import me.gardavia.injection.scan.DocumentsLimitChecker;
import me.gardavia.widget.WidgetPresenter;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.domain.sync.BlobDownloader;
import me.gardavia.repository.local.files.blob.BlobRepository;
import me.gardavia.screens.common.StoreIntentFactory;

public final class AddNoteFactory implements Factory<AddNoteViewModel> {
    private final Provider<ConfigFacade> configFacadeProvider;

    /**
     * Holds the NotesInteractor provider, whose value becomes the view model's second argument.
     */
    private final Provider<NotesInteractor> notesRepository;

    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<BlobDownloader> blobDownloaderProvider;

    private final Provider<WidgetPresenter> widgetPresenterProvider;

    /**
     * Holds the BlobRepository provider, whose value becomes the view model's seventh argument.
     */
    private final Provider<BlobRepository> blobStore;

    private final Provider<DocumentsLimitChecker> documentsLimitCheckerProvider;

    private final Provider<StoreIntentFactory> storeIntentFactoryProvider;

    private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

    private final Provider<Credentials> credentialsProvider;

    /**
     * Stores each provider without calling it, so no dependency is built until get runs. A null
     * provider is not rejected here and would only fail with a NullPointerException inside get.
     */
    public AddNoteFactory(Provider<ConfigFacade> configFacadeProvider,
            Provider<NotesInteractor> notesRepository, Provider<ResourceManager> resourceManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<BlobDownloader> blobDownloaderProvider,
            Provider<WidgetPresenter> widgetPresenterProvider, Provider<BlobRepository> blobStore,
            Provider<DocumentsLimitChecker> documentsLimitCheckerProvider, Provider<StoreIntentFactory> storeIntentFactoryProvider,
            Provider<RxPreferencesHolder> rxPreferencesHolderProvider, Provider<Credentials> credentialsProvider) {
        this.configFacadeProvider = configFacadeProvider;
        this.notesRepository = notesRepository;
        this.resourceManagerProvider = resourceManagerProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.blobDownloaderProvider = blobDownloaderProvider;
        this.widgetPresenterProvider = widgetPresenterProvider;
        this.blobStore = blobStore;
        this.documentsLimitCheckerProvider = documentsLimitCheckerProvider;
        this.storeIntentFactoryProvider = storeIntentFactoryProvider;
        this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
        this.credentialsProvider = credentialsProvider;
    }

    /**
     * Static entry point that forwards all eleven providers, in the same order, to the
     * constructor.
     */
    public static AddNoteFactory create(Provider<ConfigFacade> configFacadeProvider,
            Provider<NotesInteractor> notesRepository, Provider<ResourceManager> resourceManagerProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<BlobDownloader> blobDownloaderProvider,
            Provider<WidgetPresenter> widgetPresenterProvider, Provider<BlobRepository> blobStore,
            Provider<DocumentsLimitChecker> documentsLimitCheckerProvider, Provider<StoreIntentFactory> storeIntentFactoryProvider,
            Provider<RxPreferencesHolder> rxPreferencesHolderProvider, Provider<Credentials> credentialsProvider) {
        return new AddNoteFactory(configFacadeProvider, notesRepository, resourceManagerProvider, analyticsTrackerProvider, blobDownloaderProvider,
                widgetPresenterProvider, blobStore, documentsLimitCheckerProvider, storeIntentFactoryProvider, rxPreferencesHolderProvider, credentialsProvider);
    }

    @Override
    public AddNoteViewModel get() {
        // Java evaluates these arguments left to right, so the providers are called in declaration
        // order, config first and credentials last. A provider that throws aborts the call before
        // the later providers run, and no view model is returned.
        return new AddNoteViewModel(configFacadeProvider.get(), notesRepository.get(), resourceManagerProvider.get(),
                analyticsTrackerProvider.get(), blobDownloaderProvider.get(), widgetPresenterProvider.get(), blobStore.get(),
                documentsLimitCheckerProvider.get(), storeIntentFactoryProvider.get(), rxPreferencesHolderProvider.get(), credentialsProvider.get());
    }
}
