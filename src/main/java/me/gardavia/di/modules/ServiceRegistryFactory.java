/*
 * Builds a CacheLifetimeManager from a Preferences store, a Clock and a String-keyed map of
 * CacheLifetime entries, calling its constructor directly so no null check is involved.
 * ProvideDefaultFactory, ProvideSecureStorageFactory and ProvideSettingsFactory produce the kind
 * of value held in that map. ProvideManagerFactory then feeds the resulting manager into
 * ConfigRepository.
 */
package me.gardavia.di.modules;

import java.util.Map;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.orders.Preferences;
import me.gardavia.provider.singleton.Clock;

public final class ServiceRegistryFactory implements Factory<CacheLifetimeManager> {
    private final Provider<Preferences> storeProvider;
    private final Provider<Clock> settingsProvider;
    private final Provider<Map<String, CacheLifetime>> servicesProvider;

    public ServiceRegistryFactory(Provider<Preferences> storeProvider, Provider<Clock> settingsProvider, Provider<Map<String, CacheLifetime>> servicesProvider) {
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
        this.servicesProvider = servicesProvider;
    }

    public static ServiceRegistryFactory create(Provider<Preferences> storeProvider, Provider<Clock> settingsProvider, Provider<Map<String, CacheLifetime>> servicesProvider) {
        return new ServiceRegistryFactory(storeProvider, settingsProvider, servicesProvider);
    }

    @Override
    public CacheLifetimeManager get() {
        // The arguments resolve left to right: the Preferences store, then the Clock, then the
        // map.
        return new CacheLifetimeManager(storeProvider.get(), settingsProvider.get(), servicesProvider.get());
    }
}
