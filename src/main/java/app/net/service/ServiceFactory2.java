package app.net.service;

import app.net.core.VerifierConfig;
import app.net.lifecycle.ContextService;
import d.a.d_2;
import f.a.a_2;
import j.I;

/**
 * Produces ServiceFactory instances. Each get() creates a new one from the three providers.
 */
public final class ServiceFactory2 implements d_2<ServiceFactory> {
  private final a_2<VerifierConfig> storeProvider;

  private final a_2<I> clockProvider;

  private final a_2<ContextService> cacheProvider;

  public ServiceFactory2(a_2<VerifierConfig> storeProvider, a_2<I> clockProvider,
      a_2<ContextService> cacheProvider) {
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ServiceFactory2 create(a_2<VerifierConfig> storeProvider,
      a_2<I> clockProvider, a_2<ContextService> cacheProvider) {
    return new ServiceFactory2(storeProvider, clockProvider, cacheProvider);
  }

  @Override
  public ServiceFactory get() {
    return new ServiceFactory(storeProvider.get(), clockProvider.get(), cacheProvider.get());
  }
}
