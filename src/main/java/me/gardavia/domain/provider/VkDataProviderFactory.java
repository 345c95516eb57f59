/*
 * Supplies VkDataProvider objects for dependency injection. It holds eight providers and, on each
 * get call, asks every one of them for a value and passes the eight values to the VkDataProvider
 * constructor in a fixed order. The factory keeps no other state, so nothing is cached between
 * calls.
 */
package me.gardavia.domain.provider;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.accounts.AccountRepository;
import me.gardavia.documents.DocumentListInteractor;
import me.gardavia.formsync.KindIdResolver;
import me.gardavia.model.ConfigFacade;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.papers.converters.ConverterRegistry;

public final class VkDataProviderFactory implements Factory<VkDataProvider> {
    /**
     * Several field names differ from the types they provide; for example, cacheProvider holds the
     * DocumentListInteractor provider and settingsProvider holds the AccountRepository provider,
     * so the type parameter, not the name, tells what each one yields.
     */
    private final Provider<Context> contextProvider;
    private final Provider<DocumentListInteractor> cacheProvider;
    private final Provider<ConfigFacade> storageProvider;
    private final Provider<KindIdResolver> mediaProvider;
    private final Provider<ResourceManager> clientProvider;
    private final Provider<ConverterRegistry> papersProvider;
    private final Provider<AnalyticsTracker> apiProvider;
    private final Provider<AccountRepository> settingsProvider;

    /**
     * Only stores the providers and calls none of them, so dependencies are resolved later, when
     * get runs.
     */
    public VkDataProviderFactory(Provider<Context> contextProvider, Provider<DocumentListInteractor> cacheProvider, Provider<ConfigFacade> storageProvider, Provider<KindIdResolver> mediaProvider, Provider<ResourceManager> clientProvider, Provider<ConverterRegistry> papersProvider, Provider<AnalyticsTracker> apiProvider, Provider<AccountRepository> settingsProvider) {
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
     * Static entry point that does the same as the constructor and takes the same eight providers
     * in the same order.
     */
    public static VkDataProviderFactory create(Provider<Context> contextProvider, Provider<DocumentListInteractor> cacheProvider, Provider<ConfigFacade> storageProvider, Provider<KindIdResolver> mediaProvider, Provider<ResourceManager> clientProvider, Provider<ConverterRegistry> papersProvider, Provider<AnalyticsTracker> apiProvider, Provider<AccountRepository> settingsProvider) {
        return new VkDataProviderFactory(contextProvider, cacheProvider, storageProvider, mediaProvider, clientProvider, papersProvider, apiProvider, settingsProvider);
    }

    @Override
    public VkDataProvider get() {
        // Each call resolves all eight providers again and builds a new VkDataProvider; whether
        // two results share a dependency depends on how the given providers are scoped.
        return new VkDataProvider(this.contextProvider.get(), this.cacheProvider.get(), this.storageProvider.get(), this.mediaProvider.get(), this.clientProvider.get(), this.papersProvider.get(), this.apiProvider.get(), this.settingsProvider.get());
    }
}
