/*
 * Supplies ServiceFactory to Dagger from a VerifierConfig, an OkHttpClient and a
 * PinnedClientFactory. create mirrors the constructor, and the three providers are the only state.
 */
package app.net.service;

import app.net.core.VerifierConfig;
import app.net.lifecycle.PinnedClientFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Produces ServiceFactory instances. Each get() creates a new one from the three providers.
 */
public final class ServiceFactoryProvider implements Factory<ServiceFactory> {
  private final Provider<VerifierConfig> verifierConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * If PinnedClientFactoryProvider backs this, config reaches ServiceFactory both directly and
   * through the pinned client factory, each read from its own provider call.
   */
  private final Provider<PinnedClientFactory> pinnedClientFactoryProvider;

  public ServiceFactoryProvider(Provider<VerifierConfig> verifierConfigProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<PinnedClientFactory> pinnedClientFactoryProvider) {
    this.verifierConfigProvider = verifierConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.pinnedClientFactoryProvider = pinnedClientFactoryProvider;
  }

  public static ServiceFactoryProvider create(Provider<VerifierConfig> verifierConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<PinnedClientFactory> pinnedClientFactoryProvider) {
    return new ServiceFactoryProvider(verifierConfigProvider, okHttpClientProvider, pinnedClientFactoryProvider);
  }

  @Override
  public ServiceFactory get() {
    // Arguments follow the ServiceFactory constructor: config, plain client, pinned client
    // factory. Services share one OkHttpClient only if that provider returns the same instance.
    return new ServiceFactory(verifierConfigProvider.get(), okHttpClientProvider.get(), pinnedClientFactoryProvider.get());
  }
}
