/*
 * Obtains an SmsApi from ApiServiceModule.provideTestSmsApi using a ClientRegistry and Gson,
 * resolving both providers on every get() without caching the result.
 */
package me.gardavia.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.f.a.a.sms.SmsApi;

public final class ConfigFeatureFactory implements Factory<SmsApi> {
  private final Provider<ClientRegistry> settingsProvider;
  private final Provider<Gson> gsonProvider;

  public ConfigFeatureFactory(Provider<ClientRegistry> settingsProvider,
      Provider<Gson> gsonProvider) {
    this.settingsProvider = settingsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SmsApi get() {
    // The registry goes first and Gson second, matching the module's parameter order.
    return provideConfigFeature(settingsProvider.get(), gsonProvider.get());
  }

  public static ConfigFeatureFactory create(Provider<ClientRegistry> settingsProvider,
      Provider<Gson> gsonProvider) {
    return new ConfigFeatureFactory(settingsProvider, gsonProvider);
  }

  public static SmsApi provideConfigFeature(ClientRegistry settings, Gson gson) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of injecting null.
    return Preconditions.checkNotNull(ApiServiceModule.provideTestSmsApi(settings, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
