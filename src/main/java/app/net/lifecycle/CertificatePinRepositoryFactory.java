/*
 * Supplies CertificatePinRepository to Dagger, combining the local pin store with a
 * ServiceFactory. The two providers are the only state and are not touched until get().
 */
package app.net.lifecycle;

import app.net.service.ServiceFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() creates a new CertificatePinRepository from an PinLocalStore and a ServiceFactory, passed in the
 * order of the CertificatePinRepository constructor.
 */
public final class CertificatePinRepositoryFactory implements Factory<CertificatePinRepository> {
  private final Provider<PinLocalStore> pinLocalStoreProvider;

  private final Provider<ServiceFactory> serviceFactoryProvider;

  public CertificatePinRepositoryFactory(Provider<PinLocalStore> pinLocalStoreProvider,
      Provider<ServiceFactory> serviceFactoryProvider) {
    this.pinLocalStoreProvider = pinLocalStoreProvider;
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  public static CertificatePinRepositoryFactory create(Provider<PinLocalStore> pinLocalStoreProvider,
      Provider<ServiceFactory> serviceFactoryProvider) {
    return new CertificatePinRepositoryFactory(pinLocalStoreProvider, serviceFactoryProvider);
  }

  @Override
  public CertificatePinRepository get() {
    // With PinLocalStoreFactory and ServiceFactoryProvider behind these providers, each repository
    // gets its own store, bound to the Context of that moment, and its own ServiceFactory.
    return new CertificatePinRepository(pinLocalStoreProvider.get(), serviceFactoryProvider.get());
  }
}
