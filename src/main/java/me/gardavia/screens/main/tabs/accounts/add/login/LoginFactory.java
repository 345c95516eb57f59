package me.gardavia.screens.main.tabs.accounts.add.login;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.accounts.AccountRepository;

/**
 * Every get() yields a new AccountLoginViewModel built over whatever AccountRepository the
 * provider supplies.
 */
public final class LoginFactory implements Factory<AccountLoginViewModel> {
  private final Provider<AccountRepository> sessionProvider;

  public LoginFactory(Provider<AccountRepository> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AccountLoginViewModel get() {
    return new AccountLoginViewModel(sessionProvider.get());
  }

  public static LoginFactory create(Provider<AccountRepository> sessionProvider) {
    return new LoginFactory(sessionProvider);
  }
}
