package me.gardavia.di2;

import com.google.gson.q;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.repository.backend.network.ConverterFactory;

/**
 * Produces a ConverterFactory like BackendClientFactory, but through
 * provideAlternateConverterFactory. The two are separate bindings of one type.
 */
public final class SecondaryBackendClientFactory implements Factory<ConverterFactory> {
  private final Provider<q> gsonProvider;

  public SecondaryBackendClientFactory(Provider<q> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ConverterFactory get() {
    return provideSecondaryBackendClient(gsonProvider.get());
  }

  public static SecondaryBackendClientFactory create(Provider<q> gsonProvider) {
    return new SecondaryBackendClientFactory(gsonProvider);
  }

  public static ConverterFactory provideSecondaryBackendClient(q gson) {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(ApiServiceModule.provideAlternateConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
