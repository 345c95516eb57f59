/*
 * Creates a PaperShareHelper from a Context, a ResourceManager and Credentials by calling its
 * constructor on each get(), with no module method and no null check. ResourceManager comes from
 * the di.modules package, and it is the same type ProvideManagerFactory passes to
 * ConfigRepository.
 */
package me.gardavia.di.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.di.modules.ResourceManager;
import me.gardavia.Credentials;

public final class ServiceFactory implements Factory<PaperShareHelper> {
    private final Provider<Context> contextProvider;
    private final Provider<ResourceManager> configProvider;
    private final Provider<Credentials> settingsProvider;

    /**
     * The parameter providerConfigProvider is stored in configProvider, and it carries the
     * ResourceManager.
     */
    public ServiceFactory(Provider<Context> contextProvider, Provider<ResourceManager> providerConfigProvider, Provider<Credentials> settingsProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = providerConfigProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ServiceFactory create(Provider<Context> contextProvider, Provider<ResourceManager> providerConfigProvider, Provider<Credentials> settingsProvider) {
        return new ServiceFactory(contextProvider, providerConfigProvider, settingsProvider);
    }

    @Override
    public PaperShareHelper get() {
        return new PaperShareHelper(contextProvider.get(), configProvider.get(), settingsProvider.get());
    }
}
