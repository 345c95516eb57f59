package me.gardavia.screens.main.tabs.accounts.add.password;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.accounts.AccountRepository;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.domain.sync.SyncOrchestrator;

/**
 * Creates a new AccountPasswordViewModel per get(). All three providers are queried on every call,
 * in constructor order.
 */
public final class PasswordFactory implements Factory<AccountPasswordViewModel> {
  private final Provider<AccountRepository> sessionProvider;

  private final Provider<SyncOrchestrator> syncProvider;

  private final Provider<RxPreferencesHolder> clientProvider;

  public PasswordFactory(Provider<AccountRepository> sessionProvider,
      Provider<SyncOrchestrator> syncProvider, Provider<RxPreferencesHolder> clientProvider) {
    this.sessionProvider = sessionProvider;
    this.syncProvider = syncProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AccountPasswordViewModel get() {
    // Order is account repository, sync orchestrator, preferences holder. The types differ, so a
    // misordering fails to compile rather than misbehaving.
    return new AccountPasswordViewModel(sessionProvider.get(), syncProvider.get(), clientProvider.get());
  }

  public static PasswordFactory create(Provider<AccountRepository> sessionProvider,
      Provider<SyncOrchestrator> syncProvider, Provider<RxPreferencesHolder> clientProvider) {
    return new PasswordFactory(sessionProvider, syncProvider, clientProvider);
  }
}
