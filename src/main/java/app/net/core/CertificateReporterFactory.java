/*
 * Supplies CertificateReporter instances to the dependency graph through Dagger's Factory
 * interface. create is a static alternative to the constructor, and the two stored providers are
 * the factory's only state.
 */
package app.net.core;

import app.net.service.ServiceFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new CertificateReporter from a ServiceFactory and a VerifierConfig, taken
 * from the providers at that moment.
 */
public final class CertificateReporterFactory implements Factory<CertificateReporter> {
  private final Provider<ServiceFactory> serviceFactoryProvider;

  private final Provider<VerifierConfig> verifierConfigProvider;

  public CertificateReporterFactory(Provider<ServiceFactory> serviceFactoryProvider,
      Provider<VerifierConfig> verifierConfigProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
    this.verifierConfigProvider = verifierConfigProvider;
  }

  public static CertificateReporterFactory create(Provider<ServiceFactory> serviceFactoryProvider,
      Provider<VerifierConfig> verifierConfigProvider) {
    return new CertificateReporterFactory(serviceFactoryProvider, verifierConfigProvider);
  }

  @Override
  public CertificateReporter get() {
    // The ServiceFactory provider is asked before the VerifierConfig provider, matching the
    // reporter constructor's argument order. Reporters share a dependency only if its provider
    // returns the same instance.
    return new CertificateReporter(serviceFactoryProvider.get(), verifierConfigProvider.get());
  }
}
