package me.gardavia.domain.provider;

import android.content.Context;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.accounts.AccountRepository;
import me.gardavia.documents.DocumentListInteractor;
import me.gardavia.formsync.KindIdResolver;
import me.gardavia.model.ConfigFacade;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.papers.converters.ConverterRegistry;

/**
 * Builds a VkDataProvider from eight held providers. Nothing is cached here, so each get() call
 * constructs a new VkDataProvider.
 */
public final class ProviderFactory implements d_2<VkDataProvider> {
    private final a_2<Context> contextProvider;
    private final a_2<DocumentListInteractor> cacheProvider;
    private final a_2<ConfigFacade> storageProvider;
    private final a_2<KindIdResolver> mediaProvider;
    private final a_2<ResourceManager> clientProvider;
    private final a_2<ConverterRegistry> papersProvider;
    private final a_2<AnalyticsTracker> apiProvider;
    private final a_2<AccountRepository> settingsProvider;

    /**
     * Field names do not follow the types they hold; for example, cacheProvider holds the
     * DocumentListInteractor provider. Match fields by type, not by name.
     */
    public ProviderFactory(a_2<Context> contextProvider, a_2<DocumentListInteractor> cacheProvider, a_2<ConfigFacade> storageProvider, a_2<KindIdResolver> mediaProvider, a_2<ResourceManager> clientProvider, a_2<ConverterRegistry> papersProvider, a_2<AnalyticsTracker> apiProvider, a_2<AccountRepository> settingsProvider) {
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
        this.storageProvider = storageProvider;
        this.mediaProvider = mediaProvider;
        this.clientProvider = clientProvider;
        this.papersProvider = papersProvider;
        this.apiProvider = apiProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static counterpart of the constructor, taking the same arguments in the same order.
     */
    public static ProviderFactory create(a_2<Context> contextProvider, a_2<DocumentListInteractor> cacheProvider, a_2<ConfigFacade> storageProvider, a_2<KindIdResolver> mediaProvider, a_2<ResourceManager> clientProvider, a_2<ConverterRegistry> papersProvider, a_2<AnalyticsTracker> apiProvider, a_2<AccountRepository> settingsProvider) {
        return new ProviderFactory(contextProvider, cacheProvider, storageProvider, mediaProvider, clientProvider, papersProvider, apiProvider, settingsProvider);
    }

    @Override
    public VkDataProvider get() {
        // Each provider is asked once per call, in argument order, and that order must match the
        // VkDataProvider constructor parameters.
        return new VkDataProvider(this.contextProvider.get(), this.cacheProvider.get(), this.storageProvider.get(), this.mediaProvider.get(), this.clientProvider.get(), this.papersProvider.get(), this.apiProvider.get(), this.settingsProvider.get());
    }
}
