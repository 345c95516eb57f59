/*
 * Constructs a ConfigRepository straight through its constructor rather than through an AppModule
 * method, so there is no null check, and a constructor cannot return null anyway. Data flows from
 * the five providers captured by create into get(). ServiceRegistryFactory, which builds a
 * CacheLifetimeManager, itself pulls a Preferences store, a Clock and the map of CacheLifetime
 * entries.
 */
package me.gardavia.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.data.files.DirectoryFileStore;
import me.gardavia.repository.backend.services.config.ConfigApi;

/**
 * Constructs a fresh ConfigRepository per get() from five collaborators. Each call also invokes
 * lifetimeManagerProvider, so if that is an unscoped ServiceRegistryFactory, every ConfigRepository
 * gets its own CacheLifetimeManager.
 */
public final class ProvideManagerFactory implements Factory<ConfigRepository> {
    private final Provider<ConfigApi> configApiProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<DirectoryFileStore> directoryFileStoreProvider;
    /**
     * The CacheLifetime map reaches the repository through this manager, so whatever provider is
     * wired here decides which lifetime entries the repository sees.
     */
    private final Provider<CacheLifetimeManager> lifetimeManagerProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * Providers are stored without being resolved; nothing is fetched until get(), so building
     * this factory constructs none of its dependencies.
     */
    public ProvideManagerFactory(Provider<ConfigApi> configApiProvider, Provider<ResourceManager> resourceManagerProvider, Provider<DirectoryFileStore> directoryFileStoreProvider, Provider<CacheLifetimeManager> lifetimeManagerProvider, Provider<Gson> gsonProvider) {
        this.configApiProvider = configApiProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.directoryFileStoreProvider = directoryFileStoreProvider;
        this.lifetimeManagerProvider = lifetimeManagerProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ProvideManagerFactory create(Provider<ConfigApi> configApiProvider, Provider<ResourceManager> resourceManagerProvider, Provider<DirectoryFileStore> directoryFileStoreProvider, Provider<CacheLifetimeManager> lifetimeManagerProvider, Provider<Gson> gsonProvider) {
        return new ProvideManagerFactory(configApiProvider, resourceManagerProvider, directoryFileStoreProvider, lifetimeManagerProvider, gsonProvider);
    }

    @Override
    public ConfigRepository get() {
        // The order follows the ConfigRepository constructor: ConfigApi, ResourceManager,
        // DirectoryFileStore, CacheLifetimeManager, then the Gson.
        return new ConfigRepository(configApiProvider.get(), resourceManagerProvider.get(), directoryFileStoreProvider.get(), lifetimeManagerProvider.get(), gsonProvider.get());
    }
}
