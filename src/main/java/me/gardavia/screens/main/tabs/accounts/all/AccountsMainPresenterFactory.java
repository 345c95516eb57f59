/*
 * Supplies MainPresenter to Dagger. Eight providers arrive through the constructor or create() and
 * are kept in final fields. They are resolved only inside get(), which passes their results to a
 * new MainPresenter in declaration order. Nothing changes after construction, so one factory can
 * serve any number of get() calls. Whether those presenters share a dependency depends on what
 * each provider returns.
 */
package me.gardavia.screens.main.tabs.accounts.all;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.screens.main.accounts.all.MainPresenter;
import me.gardavia.accounts.AccountRepository;
import me.gardavia.accounts.ServiceRepository;
import me.gardavia.core.autofill.AutofillChecker;
import me.gardavia.orders.Preferences;
import me.gardavia.core.review.ReviewPromptPolicy;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.domain.sync.SyncOrchestrator;

/**
 * Dagger factory for MainPresenter. It keeps providers rather than instances, so no dependency is
 * resolved until get() runs.
 */
public final class AccountsMainPresenterFactory implements Factory<MainPresenter> {
  /**
   * The field order mirrors the constructor, create() and get() argument lists. A new dependency
   * needs a field here and a slot at the same position in all three.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ReviewPromptPolicy> reviewPromptPolicyProvider;

  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Like every other field, this one is read only in get(), never while the factory is being
   * built.
   */
  private final Provider<SyncOrchestrator> syncOrchestratorProvider;

  private final Provider<AutofillChecker> autofillCheckerProvider;

  private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

  /**
   * No provider is checked for null here. A null provider fails only when get() calls it.
   */
  public AccountsMainPresenterFactory(
      Provider<Preferences> preferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ReviewPromptPolicy> reviewPromptPolicyProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SyncOrchestrator> syncOrchestratorProvider,
      Provider<AutofillChecker> autofillCheckerProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    this.preferencesProvider = preferencesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.reviewPromptPolicyProvider = reviewPromptPolicyProvider;
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.syncOrchestratorProvider = syncOrchestratorProvider;
    this.autofillCheckerProvider = autofillCheckerProvider;
    this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
  }

  /**
   * Takes the same eight providers in the same order as the constructor. All eight types differ,
   * so passing them in the wrong order fails to compile rather than wiring the wrong dependency.
   */
  public static AccountsMainPresenterFactory create(
      Provider<Preferences> preferencesProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ReviewPromptPolicy> reviewPromptPolicyProvider,
      Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SyncOrchestrator> syncOrchestratorProvider,
      Provider<AutofillChecker> autofillCheckerProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    // Forwards unchanged with no caching, so each create() call returns a distinct factory.
    return new AccountsMainPresenterFactory(
        preferencesProvider,
        accountRepositoryProvider,
        reviewPromptPolicyProvider,
        serviceRepositoryProvider,
        analyticsTrackerProvider,
        syncOrchestratorProvider,
        autofillCheckerProvider,
        rxPreferencesHolderProvider);
  }

  /**
   * Builds a new MainPresenter on every call and asks each provider again. Arguments are positional in
   * the MainPresenter constructor's order.
   */
  @Override
  public MainPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked one after another in the
    // listed order. A provider with side effects finishes before the next one is asked. If any
    // provider throws, the build stops and no presenter is returned.
    return new MainPresenter(
        preferencesProvider.get(),
        accountRepositoryProvider.get(),
        reviewPromptPolicyProvider.get(),
        serviceRepositoryProvider.get(),
        analyticsTrackerProvider.get(),
        syncOrchestratorProvider.get(),
        autofillCheckerProvider.get(),
        rxPreferencesHolderProvider.get());
  }
}
