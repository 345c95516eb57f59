package app.net.lifecycle;

import app.net.service.ServiceFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() creates a new CertificatePinRepository from an PinLocalStore and a ServiceFactory, passed in the
 * order of the CertificatePinRepository constructor.
 */
public final class SessionFactory implements Factory<CertificatePinRepository> {
  private final Provider<PinLocalStore> keyProvider;

  private final Provider<ServiceFactory> configProvider;

  public SessionFactory(Provider<PinLocalStore> keyProvider,
      Provider<ServiceFactory> configProvider) {
    this.keyProvider = keyProvider;
    this.configProvider = configProvider;
  }

  public static SessionFactory create(Provider<PinLocalStore> keyProvider,
      Provider<ServiceFactory> configProvider) {
    return new SessionFactory(keyProvider, configProvider);
  }

  @Override
  public CertificatePinRepository get() {
    return new CertificatePinRepository(keyProvider.get(), configProvider.get());
  }
}
