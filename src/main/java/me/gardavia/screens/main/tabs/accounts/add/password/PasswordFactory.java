/*
 * Creates AccountPasswordViewModel instances, giving each one an account repository, a
 * SyncOrchestrator and a preferences holder taken from stored providers. The constructor only
 * records the providers; they are resolved inside get(), once per provider per call.
 */
package me.gardavia.screens.main.tabs.accounts.add.password;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.accounts.AccountRepository;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.domain.sync.SyncOrchestrator;

public final class PasswordFactory implements Factory<AccountPasswordViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SyncOrchestrator> syncProvider;

  private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

  public PasswordFactory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<SyncOrchestrator> syncProvider, Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.syncProvider = syncProvider;
    this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
  }

  @Override
  public AccountPasswordViewModel get() {
    // Order stays repository, sync orchestrator, preferences holder, matching the fields, and each
    // call builds a separate view model.
    return new AccountPasswordViewModel(accountRepositoryProvider.get(), syncProvider.get(), rxPreferencesHolderProvider.get());
  }

  public static PasswordFactory create(Provider<AccountRepository> accountRepositoryProvider,
      Provider<SyncOrchestrator> syncProvider, Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    return new PasswordFactory(accountRepositoryProvider, syncProvider, rxPreferencesHolderProvider);
  }
}
