/*
 * Turns a Gson taken from its provider into a ConverterFactory through
 * ApiServiceModule.provideAuxConverterFactory. It repeats the lookup and the module call on every
 * get().
 */
package me.gardavia.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.repository.backend.network.ConverterFactory;

public final class NetworkConfigFactory implements Factory<ConverterFactory> {
  private final Provider<Gson> gsonProvider;

  public NetworkConfigFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static NetworkConfigFactory create(Provider<Gson> gsonProvider) {
    return new NetworkConfigFactory(gsonProvider);
  }

  /**
   * Usable without a factory instance when the Gson is already at hand. Throws
   * NullPointerException if the module returns null.
   */
  public static ConverterFactory provideNetworkConfig(Gson gson) {
    return Preconditions.checkNotNull(ApiServiceModule.provideAuxConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConverterFactory get() {
    return provideNetworkConfig(gsonProvider.get());
  }
}
