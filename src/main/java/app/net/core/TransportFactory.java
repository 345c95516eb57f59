package app.net.core;

import app.net.lifecycle.PinsProvider;
import app.net.model.AppRouter;
import app.net.model.SslIssueNotifier;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SslVerifierInstaller. Providers are queried once per call, so any
 * sharing comes only from a provider that returns the same instance.
 */
public final class TransportFactory implements Factory<SslVerifierInstaller> {
  private final Provider<ConnectionVerifier> engineProvider;

  private final Provider<SslIssueStatus> helperProvider;

  private final Provider<SslIssueNotifier> modelProvider;

  private final Provider<AppRouter> configProvider;

  private final Provider<PinsProvider> sourceProvider;

  public TransportFactory(Provider<ConnectionVerifier> engineProvider,
      Provider<SslIssueStatus> helperProvider, Provider<SslIssueNotifier> modelProvider,
      Provider<AppRouter> configProvider, Provider<PinsProvider> sourceProvider) {
    this.engineProvider = engineProvider;
    this.helperProvider = helperProvider;
    this.modelProvider = modelProvider;
    this.configProvider = configProvider;
    this.sourceProvider = sourceProvider;
  }

  public static TransportFactory create(Provider<ConnectionVerifier> engineProvider,
      Provider<SslIssueStatus> helperProvider, Provider<SslIssueNotifier> modelProvider,
      Provider<AppRouter> configProvider, Provider<PinsProvider> sourceProvider) {
    return new TransportFactory(engineProvider, helperProvider, modelProvider, configProvider, sourceProvider);
  }

  @Override
  public SslVerifierInstaller get() {
    // Order follows the SslVerifierInstaller constructor: verifier, status, notifier, router,
    // pins.
    return new SslVerifierInstaller(engineProvider.get(), helperProvider.get(), modelProvider.get(), configProvider.get(), sourceProvider.get());
  }
}
