/*
 * Supplies a ConfigApi by passing a ClientRegistry and Gson to ApiServiceModule.provideConfigApi,
 * and each get() resolves both providers and calls the module again.
 */
package me.gardavia.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.repository.backend.services.config.ConfigApi;

public final class ConfigServiceFactory implements Factory<ConfigApi> {
  private final Provider<ClientRegistry> settingsProvider;
  private final Provider<Gson> gsonProvider;

  public ConfigServiceFactory(Provider<ClientRegistry> settingsProvider,
      Provider<Gson> gsonProvider) {
    this.settingsProvider = settingsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ConfigApi get() {
    // Nothing is stored between calls, so every injection triggers a new module call.
    return provideConfigService(settingsProvider.get(), gsonProvider.get());
  }

  public static ConfigServiceFactory create(Provider<ClientRegistry> settingsProvider,
      Provider<Gson> gsonProvider) {
    return new ConfigServiceFactory(settingsProvider, gsonProvider);
  }

  public static ConfigApi provideConfigService(ClientRegistry settings, Gson gson) {
    // A null module result becomes a NullPointerException here, carrying this message.
    return Preconditions.checkNotNull(ApiServiceModule.provideConfigApi(settings, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
