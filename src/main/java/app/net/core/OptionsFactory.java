package app.net.core;

import app.net.service.ServiceFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new CertificateReporter from a ServiceFactory and a VerifierConfig, taken
 * from the providers at that moment.
 */
public final class OptionsFactory implements Factory<CertificateReporter> {
  private final Provider<ServiceFactory> serviceProvider;

  private final Provider<VerifierConfig> settingsProvider;

  public OptionsFactory(Provider<ServiceFactory> serviceProvider,
      Provider<VerifierConfig> settingsProvider) {
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static OptionsFactory create(Provider<ServiceFactory> serviceProvider,
      Provider<VerifierConfig> settingsProvider) {
    return new OptionsFactory(serviceProvider, settingsProvider);
  }

  @Override
  public CertificateReporter get() {
    return new CertificateReporter(serviceProvider.get(), settingsProvider.get());
  }
}
