/*
 * Dagger factory for ShowDocumentViewModel, which takes fourteen providers. They cover document
 * data, kind resolution, tags, cached old data, configuration, analytics, blob download and
 * storage, the widget, preferences, offers, document limits, store intents and credentials. The
 * constructor and create accept them in one fixed order, and create forwards them unchanged. Each
 * get call invokes every provider once and passes the results to a new view model in that same
 * order. Nothing is cached between calls.
 */
package me.gardavia.screens.main.tabs.documents.show;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.screens.common.StoreIntentFactory;
import me.gardavia.screens.main.OffersViewModel;
import me.gardavia.documents.DocumentListInteractor;
import me.gardavia.domain.sync.BlobDownloader;
import me.gardavia.di2.OldDataCache;
import me.gardavia.formsync.KindIdResolver;
import me.gardavia.injection.scan.DocumentsLimitChecker;
import me.gardavia.model.ConfigFacade;
import me.gardavia.prefill.TagsStore;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.repository.local.files.blob.BlobRepository;
import me.gardavia.widget.WidgetPresenter;
import me.gardavia.Credentials;

public final class ShowDocumentPresenterFactory implements Factory<ShowDocumentViewModel> {
    /**
     * Fields are declared in a different order from the constructor parameters. Only the
     * assignments in the constructor define which provider feeds which argument.
     */
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Backs the BlobRepository argument, which is passed second to last. The separate
     * blobDownloaderProvider feeds the BlobDownloader argument.
     */
    private final Provider<BlobRepository> blobStoreProvider;
    private final Provider<KindIdResolver> kindIdResolverProvider;
    private final Provider<OldDataCache> oldDataCacheProvider;
    private final Provider<OffersViewModel> offersViewModelProvider;
    /**
     * Feeds the final view model argument, although it is declared near the top of the field list.
     */
    private final Provider<Credentials> credentialsProvider;
    private final Provider<BlobDownloader> blobDownloaderProvider;
    private final Provider<StoreIntentFactory> storeIntentFactoryProvider;
    private final Provider<ConfigFacade> configFacadeProvider;
    /**
     * Feeds the first view model argument, although it is declared midway through the field list.
     */
    private final Provider<DocumentListInteractor> documentRepositoryProvider;
    private final Provider<WidgetPresenter> widgetPresenterProvider;
    private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;
    private final Provider<DocumentsLimitChecker> documentsLimitCheckerProvider;
    private final Provider<TagsStore> tagsStoreProvider;

    /**
     * This parameter order is the contract shared by create and get: document interactor, kind
     * resolver, tags store, old data cache, config, analytics, blob downloader, widget presenter,
     * preferences, offers view model, limit checker, store intent factory, blob repository,
     * credentials.
     */
    public ShowDocumentPresenterFactory(Provider<DocumentListInteractor> documentRepositoryProvider, Provider<KindIdResolver> kindIdResolverProvider,
                                        Provider<TagsStore> tagsStoreProvider, Provider<OldDataCache> oldDataCacheProvider,
                                        Provider<ConfigFacade> configFacadeProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
                                        Provider<BlobDownloader> blobDownloaderProvider, Provider<WidgetPresenter> widgetPresenterProvider,
                                        Provider<RxPreferencesHolder> rxPreferencesHolderProvider, Provider<OffersViewModel> offersViewModelProvider,
                                        Provider<DocumentsLimitChecker> documentsLimitCheckerProvider, Provider<StoreIntentFactory> storeIntentFactoryProvider,
                                        Provider<BlobRepository> blobStoreProvider, Provider<Credentials> credentialsProvider) {
        // Each assignment only stores a provider. No dependency is created yet, so building this
        // factory triggers no provider.
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.kindIdResolverProvider = kindIdResolverProvider;
        this.tagsStoreProvider = tagsStoreProvider;
        this.oldDataCacheProvider = oldDataCacheProvider;
        this.configFacadeProvider = configFacadeProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.blobDownloaderProvider = blobDownloaderProvider;
        this.widgetPresenterProvider = widgetPresenterProvider;
        this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
        this.offersViewModelProvider = offersViewModelProvider;
        this.documentsLimitCheckerProvider = documentsLimitCheckerProvider;
        this.storeIntentFactoryProvider = storeIntentFactoryProvider;
        this.blobStoreProvider = blobStoreProvider;
        this.credentialsProvider = credentialsProvider;
    }

    /**
     * Static entry point that forwards all fourteen providers to the constructor in the same
     * order. Every provider has a distinct type argument, so a misordered argument fails to
     * compile instead of silently wiring the wrong provider.
     */
    public static ShowDocumentPresenterFactory create(Provider<DocumentListInteractor> documentRepositoryProvider, Provider<KindIdResolver> kindIdResolverProvider,
                                                      Provider<TagsStore> tagsStoreProvider, Provider<OldDataCache> oldDataCacheProvider,
                                                      Provider<ConfigFacade> configFacadeProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
                                                      Provider<BlobDownloader> blobDownloaderProvider, Provider<WidgetPresenter> widgetPresenterProvider,
                                                      Provider<RxPreferencesHolder> rxPreferencesHolderProvider, Provider<OffersViewModel> offersViewModelProvider,
                                                      Provider<DocumentsLimitChecker> documentsLimitCheckerProvider, Provider<StoreIntentFactory> storeIntentFactoryProvider,
                                                      Provider<BlobRepository> blobStoreProvider, Provider<Credentials> credentialsProvider) {
        return new ShowDocumentPresenterFactory(documentRepositoryProvider, kindIdResolverProvider,
                tagsStoreProvider, oldDataCacheProvider, configFacadeProvider, analyticsTrackerProvider, blobDownloaderProvider, widgetPresenterProvider,
                rxPreferencesHolderProvider, offersViewModelProvider, documentsLimitCheckerProvider, storeIntentFactoryProvider, blobStoreProvider,
                credentialsProvider);
    }

    @Override
    public ShowDocumentViewModel get() {
        // Each get call invokes every provider exactly once, left to right in argument order. A
        // provider that throws stops construction, and the providers after it are not called.
        // Whether two view models share a dependency depends on how that provider is scoped.
        return new ShowDocumentViewModel(this.documentRepositoryProvider.get(), this.kindIdResolverProvider.get(),
                this.tagsStoreProvider.get(), this.oldDataCacheProvider.get(), this.configFacadeProvider.get(), this.analyticsTrackerProvider.get(),
                this.blobDownloaderProvider.get(), this.widgetPresenterProvider.get(), this.rxPreferencesHolderProvider.get(),
                this.offersViewModelProvider.get(), this.documentsLimitCheckerProvider.get(), this.storeIntentFactoryProvider.get(),
                this.blobStoreProvider.get(), this.credentialsProvider.get());
    }
}
