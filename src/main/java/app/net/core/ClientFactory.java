package app.net.core;

import app.net.lifecycle.PinsProvider;
import app.net.model.SslIssueNotifier;
import d.a.d_2;
import f.a.a_2;

/**
 * Builds a new ConnectionVerifier on every get() and caches nothing. Each provider is queried once
 * per call.
 */
public final class ClientFactory implements d_2<ConnectionVerifier> {
  private final a_2<PinsProvider> transportProvider;

  private final a_2<PasswordEntryViewModel> optionsProvider;

  private final a_2<SslIssueStatus> helperProvider;

  private final a_2<SslIssueNotifier> modelProvider;

  public ClientFactory(a_2<PinsProvider> transportProvider,
      a_2<PasswordEntryViewModel> optionsProvider, a_2<SslIssueStatus> helperProvider,
      a_2<SslIssueNotifier> modelProvider) {
    this.transportProvider = transportProvider;
    this.optionsProvider = optionsProvider;
    this.helperProvider = helperProvider;
    this.modelProvider = modelProvider;
  }

  public static ClientFactory create(a_2<PinsProvider> transportProvider,
      a_2<PasswordEntryViewModel> optionsProvider, a_2<SslIssueStatus> helperProvider,
      a_2<SslIssueNotifier> modelProvider) {
    return new ClientFactory(transportProvider, optionsProvider, helperProvider, modelProvider);
  }

  @Override
  public ConnectionVerifier get() {
    // Arguments are passed by position, so their order must match the ConnectionVerifier
    // constructor, not the field names.
    return new ConnectionVerifier(transportProvider.get(), optionsProvider.get(), helperProvider.get(), modelProvider.get());
  }
}
