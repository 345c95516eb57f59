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

/**
 * Builds a new ShowDocumentViewModel from fourteen providers on every get(). Creating the factory
 * only stores the providers; none is asked for a value until get() runs.
 */
public final class ShowDocumentPresenterFactory implements Factory<ShowDocumentViewModel> {
    /**
     * Fields are declared in a different order from the constructor parameters. Only the
     * assignments in the constructor define which provider feeds which argument, and the field
     * names do not describe the types they hold.
     */
    private final Provider<AnalyticsTracker> accountProvider;
    private final Provider<BlobRepository> blobStoreProvider;
    private final Provider<KindIdResolver> documentStoreProvider;
    private final Provider<OldDataCache> viewStateProvider;
    private final Provider<OffersViewModel> mainScreenProvider;
    private final Provider<Credentials> appContextProvider;
    private final Provider<BlobDownloader> syncProvider;
    private final Provider<StoreIntentFactory> commonScreenProvider;
    private final Provider<ConfigFacade> sessionProvider;
    private final Provider<DocumentListInteractor> documentRepositoryProvider;
    private final Provider<WidgetPresenter> settingsProvider;
    private final Provider<RxPreferencesHolder> gatewayProvider;
    private final Provider<DocumentsLimitChecker> imageLoaderProvider;
    private final Provider<TagsStore> documentCacheProvider;

    /**
     * The parameter order here, in create() and in get() must stay identical. All fourteen types
     * are distinct, so swapping two arguments in create() fails to compile instead of wiring the
     * wrong object.
     */
    public ShowDocumentPresenterFactory(Provider<DocumentListInteractor> documentRepositoryProvider, Provider<KindIdResolver> documentStoreProvider,
                                        Provider<TagsStore> documentCacheProvider, Provider<OldDataCache> viewStateProvider,
                                        Provider<ConfigFacade> sessionProvider, Provider<AnalyticsTracker> accountProvider,
                                        Provider<BlobDownloader> syncProvider, Provider<WidgetPresenter> settingsProvider,
                                        Provider<RxPreferencesHolder> gatewayProvider, Provider<OffersViewModel> mainScreenProvider,
                                        Provider<DocumentsLimitChecker> imageLoaderProvider, Provider<StoreIntentFactory> commonScreenProvider,
                                        Provider<BlobRepository> blobStoreProvider, Provider<Credentials> appContextProvider) {
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.documentStoreProvider = documentStoreProvider;
        this.documentCacheProvider = documentCacheProvider;
        this.viewStateProvider = viewStateProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.syncProvider = syncProvider;
        this.settingsProvider = settingsProvider;
        this.gatewayProvider = gatewayProvider;
        this.mainScreenProvider = mainScreenProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.commonScreenProvider = commonScreenProvider;
        this.blobStoreProvider = blobStoreProvider;
        this.appContextProvider = appContextProvider;
    }

    public static ShowDocumentPresenterFactory create(Provider<DocumentListInteractor> documentRepositoryProvider, Provider<KindIdResolver> documentStoreProvider,
                                                      Provider<TagsStore> documentCacheProvider, Provider<OldDataCache> viewStateProvider,
                                                      Provider<ConfigFacade> sessionProvider, Provider<AnalyticsTracker> accountProvider,
                                                      Provider<BlobDownloader> syncProvider, Provider<WidgetPresenter> settingsProvider,
                                                      Provider<RxPreferencesHolder> gatewayProvider, Provider<OffersViewModel> mainScreenProvider,
                                                      Provider<DocumentsLimitChecker> imageLoaderProvider, Provider<StoreIntentFactory> commonScreenProvider,
                                                      Provider<BlobRepository> blobStoreProvider, Provider<Credentials> appContextProvider) {
        return new ShowDocumentPresenterFactory(documentRepositoryProvider, documentStoreProvider,
                documentCacheProvider, viewStateProvider, sessionProvider, accountProvider, syncProvider, settingsProvider,
                gatewayProvider, mainScreenProvider, imageLoaderProvider, commonScreenProvider, blobStoreProvider,
                appContextProvider);
    }

    @Override
    public ShowDocumentViewModel get() {
        // Every call asks each provider again. Scoped bindings therefore give shared instances,
        // while unscoped ones give a fresh instance per view model.
        return new ShowDocumentViewModel(this.documentRepositoryProvider.get(), this.documentStoreProvider.get(),
                this.documentCacheProvider.get(), this.viewStateProvider.get(), this.sessionProvider.get(), this.accountProvider.get(),
                this.syncProvider.get(), this.settingsProvider.get(), this.gatewayProvider.get(),
                this.mainScreenProvider.get(), this.imageLoaderProvider.get(), this.commonScreenProvider.get(),
                this.blobStoreProvider.get(), this.appContextProvider.get());
    }
}
