/*
 * Creates AccountModifyPresenter instances, each receiving an account repository, a
 * SyncOrchestrator and an analytics tracker from stored providers. Resolution waits until get(),
 * which calls every provider once and builds a fresh presenter.
 */
package me.gardavia.screens.main.tabs.accounts.modify;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.accounts.AccountRepository;
import me.gardavia.domain.sync.SyncOrchestrator;

public final class ModifyFactory implements Factory<AccountModifyPresenter> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SyncOrchestrator> syncProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Only records the providers and calls none of them here, so no dependency is created until
   * get().
   */
  public ModifyFactory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<SyncOrchestrator> syncProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.syncProvider = syncProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public AccountModifyPresenter get() {
    // Argument order mirrors the fields: repository, sync orchestrator, analytics tracker.
    return new AccountModifyPresenter(accountRepositoryProvider.get(), syncProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Static entry point, equivalent to the constructor.
   */
  public static ModifyFactory create(Provider<AccountRepository> accountRepositoryProvider,
      Provider<SyncOrchestrator> syncProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ModifyFactory(accountRepositoryProvider, syncProvider, analyticsTrackerProvider);
  }
}
