/*
 * Wraps ApiServiceModule.provideDefaultConverterFactory so the graph can obtain a ConverterFactory
 * built from Gson, and get() resolves the Gson provider and delegates on each call.
 */
package me.gardavia.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.repository.backend.network.ConverterFactory;

public final class BackendClientFactory implements Factory<ConverterFactory> {
  private final Provider<Gson> gsonProvider;

  public BackendClientFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ConverterFactory get() {
    return provideBackendClient(gsonProvider.get());
  }

  public static BackendClientFactory create(Provider<Gson> gsonProvider) {
    return new BackendClientFactory(gsonProvider);
  }

  public static ConverterFactory provideBackendClient(Gson gson) {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(ApiServiceModule.provideDefaultConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
