/*
 * Supplies ConnectionVerifier objects to Dagger from four providers: pins, certificate reporter,
 * SSL issue status and notifier. create only wraps the constructor, and the stored providers are
 * the factory's only state, so one factory can serve many calls.
 */
package app.net.core;

import app.net.lifecycle.PinsProvider;
import app.net.model.SslIssueNotifier;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ConnectionVerifier on every get() and caches nothing. Each provider is queried once
 * per call.
 */
public final class ConnectionVerifierFactory implements Factory<ConnectionVerifier> {
  private final Provider<PinsProvider> pinsProviderProvider;

  private final Provider<CertificateReporter> certificateReporterProvider;

  private final Provider<SslIssueStatus> sslIssueStatusProvider;

  private final Provider<SslIssueNotifier> sslIssueNotifierProvider;

  /**
   * Stores the providers without calling them, so nothing is built until get(). Nulls are not
   * checked here and would surface as a NullPointerException in get().
   */
  public ConnectionVerifierFactory(Provider<PinsProvider> pinsProviderProvider,
      Provider<CertificateReporter> certificateReporterProvider, Provider<SslIssueStatus> sslIssueStatusProvider,
      Provider<SslIssueNotifier> sslIssueNotifierProvider) {
    this.pinsProviderProvider = pinsProviderProvider;
    this.certificateReporterProvider = certificateReporterProvider;
    this.sslIssueStatusProvider = sslIssueStatusProvider;
    this.sslIssueNotifierProvider = sslIssueNotifierProvider;
  }

  public static ConnectionVerifierFactory create(Provider<PinsProvider> pinsProviderProvider,
      Provider<CertificateReporter> certificateReporterProvider, Provider<SslIssueStatus> sslIssueStatusProvider,
      Provider<SslIssueNotifier> sslIssueNotifierProvider) {
    return new ConnectionVerifierFactory(pinsProviderProvider, certificateReporterProvider, sslIssueStatusProvider, sslIssueNotifierProvider);
  }

  /**
   * The four get() calls run left to right, so pins are resolved first. A provider that throws
   * stops the build before later providers are asked.
   */
  @Override
  public ConnectionVerifier get() {
    // Arguments are passed by position, so their order must match the ConnectionVerifier
    // constructor, not the field names.
    return new ConnectionVerifier(pinsProviderProvider.get(), certificateReporterProvider.get(), sslIssueStatusProvider.get(), sslIssueNotifierProvider.get());
  }
}
