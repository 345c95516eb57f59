/*
 * Builds AccountLoginViewModel instances whose only dependency is an account repository, fetched
 * from its provider on every get().
 */
package me.gardavia.screens.main.tabs.accounts.add.login;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.accounts.AccountRepository;

public final class LoginFactory implements Factory<AccountLoginViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public LoginFactory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public AccountLoginViewModel get() {
    // Each call makes a new view model; whether the repository is shared across them is decided by
    // the provider.
    return new AccountLoginViewModel(accountRepositoryProvider.get());
  }

  public static LoginFactory create(Provider<AccountRepository> accountRepositoryProvider) {
    return new LoginFactory(accountRepositoryProvider);
  }
}
