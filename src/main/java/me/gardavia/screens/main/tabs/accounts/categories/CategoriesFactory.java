package me.gardavia.screens.main.tabs.accounts.categories;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.accounts.AccountRepository;
import me.gardavia.core.review.ReviewPromptPolicy;

/**
 * Each get() returns a new AccountCategoriesViewModel built from the account repository and the
 * review prompt policy.
 */
public final class CategoriesFactory implements Factory<AccountCategoriesViewModel> {
  private final Provider<AccountRepository> sessionProvider;

  private final Provider<ReviewPromptPolicy> categoryProvider;

  public CategoriesFactory(Provider<AccountRepository> sessionProvider,
      Provider<ReviewPromptPolicy> categoryProvider) {
    this.sessionProvider = sessionProvider;
    this.categoryProvider = categoryProvider;
  }

  @Override
  public AccountCategoriesViewModel get() {
    // The policy arrives through a field named categoryProvider, so match slots by type.
    return new AccountCategoriesViewModel(sessionProvider.get(), categoryProvider.get());
  }

  public static CategoriesFactory create(Provider<AccountRepository> sessionProvider,
      Provider<ReviewPromptPolicy> categoryProvider) {
    return new CategoriesFactory(sessionProvider, categoryProvider);
  }
}
