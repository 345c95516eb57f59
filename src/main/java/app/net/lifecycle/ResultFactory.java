package app.net.lifecycle;

import app.net.core.CertificateReporter;
import app.net.core.SslIssueStatus;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new PinsProvider from a CertificatePinRepository, an SslIssueStatus and a
 * CertificateReporter, passed in constructor order.
 */
public final class ResultFactory implements Factory<PinsProvider> {
  private final Provider<CertificatePinRepository> sessionProvider;

  private final Provider<SslIssueStatus> statusProvider;

  private final Provider<CertificateReporter> configProvider;

  public ResultFactory(Provider<CertificatePinRepository> sessionProvider, Provider<SslIssueStatus> statusProvider,
      Provider<CertificateReporter> configProvider) {
    this.sessionProvider = sessionProvider;
    this.statusProvider = statusProvider;
    this.configProvider = configProvider;
  }

  public static ResultFactory create(Provider<CertificatePinRepository> sessionProvider,
      Provider<SslIssueStatus> statusProvider, Provider<CertificateReporter> configProvider) {
    return new ResultFactory(sessionProvider, statusProvider, configProvider);
  }

  @Override
  public PinsProvider get() {
    return new PinsProvider(sessionProvider.get(), statusProvider.get(), configProvider.get());
  }
}
