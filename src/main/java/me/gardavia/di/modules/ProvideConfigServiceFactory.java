/*
 * Builds a ConfigRepository by passing a Context, a ConfigApi and a ConfigStore to
 * AppModule.createConfigRepository. The static create method pairs the three providers once. Each
 * get() then pulls fresh values from them and routes through provideConfigService, which throws a
 * NullPointerException if the module method returns null.
 */
package me.gardavia.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.gardavia.di.factory.repository.ConfigStore;
import me.gardavia.model.ConfigRepository;
import me.gardavia.repository.backend.services.config.ConfigApi;

public final class ProvideConfigServiceFactory implements Factory<ConfigRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<ConfigApi> configProvider;
    private final Provider<ConfigStore> adapterProvider;

    public ProvideConfigServiceFactory(Provider<Context> contextProvider, Provider<ConfigApi> configProvider, Provider<ConfigStore> adapterProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.adapterProvider = adapterProvider;
    }

    public static ProvideConfigServiceFactory create(Provider<Context> contextProvider, Provider<ConfigApi> configProvider, Provider<ConfigStore> adapterProvider) {
        return new ProvideConfigServiceFactory(contextProvider, configProvider, adapterProvider);
    }

    /**
     * Can be called without a factory instance when the three dependencies are already at hand;
     * the null check still applies on that path.
     */
    public static ConfigRepository provideConfigService(Context context, ConfigApi config, ConfigStore adapter) {
        return Preconditions.checkNotNull(AppModule.createConfigRepository(context, config, adapter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ConfigRepository get() {
        // Java evaluates these arguments left to right, so the providers run in the order context,
        // config, adapter.
        return provideConfigService(contextProvider.get(), configProvider.get(), adapterProvider.get());
    }
}
