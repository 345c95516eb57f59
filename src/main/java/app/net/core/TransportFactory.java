package app.net.core;

import app.net.lifecycle.PinsProvider;
import app.net.model.AppRouter;
import app.net.model.SslIssueNotifier;
import d.a.d_2;
import f.a.a_2;

/**
 * Each get() builds a new SslVerifierInstaller. Providers are queried once per call, so any
 * sharing comes only from a provider that returns the same instance.
 */
public final class TransportFactory implements d_2<SslVerifierInstaller> {
  private final a_2<ConnectionVerifier> engineProvider;

  private final a_2<SslIssueStatus> helperProvider;

  private final a_2<SslIssueNotifier> modelProvider;

  private final a_2<AppRouter> configProvider;

  private final a_2<PinsProvider> sourceProvider;

  public TransportFactory(a_2<ConnectionVerifier> engineProvider,
      a_2<SslIssueStatus> helperProvider, a_2<SslIssueNotifier> modelProvider,
      a_2<AppRouter> configProvider, a_2<PinsProvider> sourceProvider) {
    this.engineProvider = engineProvider;
    this.helperProvider = helperProvider;
    this.modelProvider = modelProvider;
    this.configProvider = configProvider;
    this.sourceProvider = sourceProvider;
  }

  public static TransportFactory create(a_2<ConnectionVerifier> engineProvider,
      a_2<SslIssueStatus> helperProvider, a_2<SslIssueNotifier> modelProvider,
      a_2<AppRouter> configProvider, a_2<PinsProvider> sourceProvider) {
    return new TransportFactory(engineProvider, helperProvider, modelProvider, configProvider, sourceProvider);
  }

  @Override
  public SslVerifierInstaller get() {
    // Order follows the SslVerifierInstaller constructor: verifier, status, notifier, router,
    // pins.
    return new SslVerifierInstaller(engineProvider.get(), helperProvider.get(), modelProvider.get(), configProvider.get(), sourceProvider.get());
  }
}
