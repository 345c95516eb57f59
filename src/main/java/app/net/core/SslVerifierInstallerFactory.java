/*
 * Dagger factory for SslVerifierInstaller, which takes five dependencies: a ConnectionVerifier,
 * SSL issue status and notifier, an AppRouter and a PinsProvider. create mirrors the constructor,
 * and the five stored providers are all the state.
 */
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
public final class SslVerifierInstallerFactory implements Factory<SslVerifierInstaller> {
  private final Provider<ConnectionVerifier> connectionVerifierProvider;

  /**
   * ConnectionVerifierFactory also takes an SslIssueStatus. The installer and its verifier see the
   * same object only when this provider hands out a shared one, which SslIssueStatusFactory by
   * itself never does.
   */
  private final Provider<SslIssueStatus> sslIssueStatusProvider;

  private final Provider<SslIssueNotifier> sslIssueNotifierProvider;

  private final Provider<AppRouter> appRouterProvider;

  /**
   * A ConnectionVerifier built by ConnectionVerifierFactory also holds a PinsProvider, so pins
   * reach the installer twice. With PinsProviderFactory behind both, they are two separate
   * objects.
   */
  private final Provider<PinsProvider> pinsProviderProvider;

  public SslVerifierInstallerFactory(Provider<ConnectionVerifier> connectionVerifierProvider,
      Provider<SslIssueStatus> sslIssueStatusProvider, Provider<SslIssueNotifier> sslIssueNotifierProvider,
      Provider<AppRouter> appRouterProvider, Provider<PinsProvider> pinsProviderProvider) {
    this.connectionVerifierProvider = connectionVerifierProvider;
    this.sslIssueStatusProvider = sslIssueStatusProvider;
    this.sslIssueNotifierProvider = sslIssueNotifierProvider;
    this.appRouterProvider = appRouterProvider;
    this.pinsProviderProvider = pinsProviderProvider;
  }

  public static SslVerifierInstallerFactory create(Provider<ConnectionVerifier> connectionVerifierProvider,
      Provider<SslIssueStatus> sslIssueStatusProvider, Provider<SslIssueNotifier> sslIssueNotifierProvider,
      Provider<AppRouter> appRouterProvider, Provider<PinsProvider> pinsProviderProvider) {
    return new SslVerifierInstallerFactory(connectionVerifierProvider, sslIssueStatusProvider, sslIssueNotifierProvider, appRouterProvider, pinsProviderProvider);
  }

  /**
   * Each call also resolves a ConnectionVerifier. With ConnectionVerifierFactory behind that
   * provider, every installer gets a whole new verifier and its dependencies.
   */
  @Override
  public SslVerifierInstaller get() {
    // Order follows the SslVerifierInstaller constructor: verifier, status, notifier, router,
    // pins.
    return new SslVerifierInstaller(connectionVerifierProvider.get(), sslIssueStatusProvider.get(), sslIssueNotifierProvider.get(), appRouterProvider.get(), pinsProviderProvider.get());
  }
}
