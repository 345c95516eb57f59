package app.net.lifecycle;

import app.net.core.PasswordEntryViewModel;
import app.net.core.SslIssueStatus;
import d.a.d_2;
import f.a.a_2;

/**
 * Each get() builds a new PinsProvider from a Session, an SslIssueStatus and a
 * PasswordEntryViewModel, passed in constructor order.
 */
public final class ResultFactory implements d_2<PinsProvider> {
  private final a_2<Session> sessionProvider;

  private final a_2<SslIssueStatus> statusProvider;

  private final a_2<PasswordEntryViewModel> configProvider;

  public ResultFactory(a_2<Session> sessionProvider, a_2<SslIssueStatus> statusProvider,
      a_2<PasswordEntryViewModel> configProvider) {
    this.sessionProvider = sessionProvider;
    this.statusProvider = statusProvider;
    this.configProvider = configProvider;
  }

  public static ResultFactory create(a_2<Session> sessionProvider,
      a_2<SslIssueStatus> statusProvider, a_2<PasswordEntryViewModel> configProvider) {
    return new ResultFactory(sessionProvider, statusProvider, configProvider);
  }

  @Override
  public PinsProvider get() {
    return new PinsProvider(sessionProvider.get(), statusProvider.get(), configProvider.get());
  }
}
