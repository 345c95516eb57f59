package app.net.service;

import app.net.core.VerifierConfig;
import app.net.lifecycle.PinnedClientFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Produces ServiceFactory instances. Each get() creates a new one from the three providers.
 */
public final class ServiceFactory2 implements Factory<ServiceFactory> {
  private final Provider<VerifierConfig> storeProvider;

  private final Provider<OkHttpClient> clockProvider;

  private final Provider<PinnedClientFactory> cacheProvider;

  public ServiceFactory2(Provider<VerifierConfig> storeProvider, Provider<OkHttpClient> clockProvider,
      Provider<PinnedClientFactory> cacheProvider) {
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ServiceFactory2 create(Provider<VerifierConfig> storeProvider,
      Provider<OkHttpClient> clockProvider, Provider<PinnedClientFactory> cacheProvider) {
    return new ServiceFactory2(storeProvider, clockProvider, cacheProvider);
  }

  @Override
  public ServiceFactory get() {
    return new ServiceFactory(storeProvider.get(), clockProvider.get(), cacheProvider.get());
  }
}
