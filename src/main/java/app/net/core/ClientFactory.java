package app.net.core;

import app.net.lifecycle.PinsProvider;
import app.net.model.SslIssueNotifier;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ConnectionVerifier on every get() and caches nothing. Each provider is queried once
 * per call.
 */
public final class ClientFactory implements Factory<ConnectionVerifier> {
  private final Provider<PinsProvider> transportProvider;

  private final Provider<CertificateReporter> optionsProvider;

  private final Provider<SslIssueStatus> helperProvider;

  private final Provider<SslIssueNotifier> modelProvider;

  public ClientFactory(Provider<PinsProvider> transportProvider,
      Provider<CertificateReporter> optionsProvider, Provider<SslIssueStatus> helperProvider,
      Provider<SslIssueNotifier> modelProvider) {
    this.transportProvider = transportProvider;
    this.optionsProvider = optionsProvider;
    this.helperProvider = helperProvider;
    this.modelProvider = modelProvider;
  }

  public static ClientFactory create(Provider<PinsProvider> transportProvider,
      Provider<CertificateReporter> optionsProvider, Provider<SslIssueStatus> helperProvider,
      Provider<SslIssueNotifier> modelProvider) {
    return new ClientFactory(transportProvider, optionsProvider, helperProvider, modelProvider);
  }

  @Override
  public ConnectionVerifier get() {
    // Arguments are passed by position, so their order must match the ConnectionVerifier
    // constructor, not the field names.
    return new ConnectionVerifier(transportProvider.get(), optionsProvider.get(), helperProvider.get(), modelProvider.get());
  }
}
