/*
 * Supplies a ConverterFactory built from Gson by ApiServiceModule.provideAlternateConverterFactory
 * rather than provideDefaultConverterFactory, and get() resolves Gson and delegates on each call.
 */
package me.gardavia.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.repository.backend.network.ConverterFactory;

public final class SecondaryBackendClientFactory implements Factory<ConverterFactory> {
  private final Provider<Gson> gsonProvider;

  public SecondaryBackendClientFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ConverterFactory get() {
    return provideSecondaryBackendClient(gsonProvider.get());
  }

  public static SecondaryBackendClientFactory create(Provider<Gson> gsonProvider) {
    return new SecondaryBackendClientFactory(gsonProvider);
  }

  public static ConverterFactory provideSecondaryBackendClient(Gson gson) {
    // A null result throws a NullPointerException with this message rather than reaching the
    // graph.
    return Preconditions.checkNotNull(ApiServiceModule.provideAlternateConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
