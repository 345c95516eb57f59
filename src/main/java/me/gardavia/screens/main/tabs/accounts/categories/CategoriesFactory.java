/*
 * Builds AccountCategoriesViewModel instances from an account repository and a ReviewPromptPolicy,
 * both resolved from providers only inside get().
 */
package me.gardavia.screens.main.tabs.accounts.categories;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.accounts.AccountRepository;
import me.gardavia.core.review.ReviewPromptPolicy;

public final class CategoriesFactory implements Factory<AccountCategoriesViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ReviewPromptPolicy> reviewPromptPolicyProvider;

  public CategoriesFactory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<ReviewPromptPolicy> reviewPromptPolicyProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.reviewPromptPolicyProvider = reviewPromptPolicyProvider;
  }

  @Override
  public AccountCategoriesViewModel get() {
    // No caching: each call creates a new view model and asks both providers again. Any sharing of
    // the repository or policy comes from how those providers are scoped.
    return new AccountCategoriesViewModel(accountRepositoryProvider.get(), reviewPromptPolicyProvider.get());
  }

  /**
   * Static wrapper around the constructor.
   */
  public static CategoriesFactory create(Provider<AccountRepository> accountRepositoryProvider,
      Provider<ReviewPromptPolicy> reviewPromptPolicyProvider) {
    return new CategoriesFactory(accountRepositoryProvider, reviewPromptPolicyProvider);
  }
}
