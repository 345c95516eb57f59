/*
 * Supplies PinsProvider to Dagger from three providers. The stored providers are the only state,
 * create just calls the constructor, and nothing is built before get().
 */
package app.net.lifecycle;

import app.net.core.CertificateReporter;
import app.net.core.SslIssueStatus;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new PinsProvider from a CertificatePinRepository, an SslIssueStatus and a
 * CertificateReporter, passed in constructor order.
 */
public final class PinsProviderFactory implements Factory<PinsProvider> {
  private final Provider<CertificatePinRepository> certificatePinRepositoryProvider;

  /**
   * ConnectionVerifierFactory and SslVerifierInstallerFactory take the same SslIssueStatus type.
   * SslIssueStatusFactory alone makes a new one per call, so sharing needs a provider that returns
   * one instance.
   */
  private final Provider<SslIssueStatus> sslIssueStatusProvider;

  private final Provider<CertificateReporter> certificateReporterProvider;

  public PinsProviderFactory(Provider<CertificatePinRepository> certificatePinRepositoryProvider, Provider<SslIssueStatus> sslIssueStatusProvider,
      Provider<CertificateReporter> certificateReporterProvider) {
    this.certificatePinRepositoryProvider = certificatePinRepositoryProvider;
    this.sslIssueStatusProvider = sslIssueStatusProvider;
    this.certificateReporterProvider = certificateReporterProvider;
  }

  public static PinsProviderFactory create(Provider<CertificatePinRepository> certificatePinRepositoryProvider,
      Provider<SslIssueStatus> sslIssueStatusProvider, Provider<CertificateReporter> certificateReporterProvider) {
    return new PinsProviderFactory(certificatePinRepositoryProvider, sslIssueStatusProvider, certificateReporterProvider);
  }

  @Override
  public PinsProvider get() {
    // The three providers are asked left to right. If the repository provider throws, the status
    // and reporter providers are never called.
    return new PinsProvider(certificatePinRepositoryProvider.get(), sslIssueStatusProvider.get(), certificateReporterProvider.get());
  }
}
