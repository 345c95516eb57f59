package me.gardavia.screens.main.tabs.accounts.modify;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.accounts.AccountRepository;
import me.gardavia.domain.sync.SyncOrchestrator;

/**
 * Creates a new AccountModifyPresenter per call from repository, sync orchestrator and analytics
 * tracker.
 */
public final class ModifyFactory implements Factory<AccountModifyPresenter> {
  private final Provider<AccountRepository> sessionProvider;

  private final Provider<SyncOrchestrator> syncProvider;

  private final Provider<AnalyticsTracker> modelProvider;

  public ModifyFactory(Provider<AccountRepository> sessionProvider,
      Provider<SyncOrchestrator> syncProvider, Provider<AnalyticsTracker> modelProvider) {
    this.sessionProvider = sessionProvider;
    this.syncProvider = syncProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public AccountModifyPresenter get() {
    // All three providers are called on every get(). If one is unscoped, each presenter gets its
    // own instance of it.
    return new AccountModifyPresenter(sessionProvider.get(), syncProvider.get(), modelProvider.get());
  }

  public static ModifyFactory create(Provider<AccountRepository> sessionProvider,
      Provider<SyncOrchestrator> syncProvider, Provider<AnalyticsTracker> modelProvider) {
    return new ModifyFactory(sessionProvider, syncProvider, modelProvider);
  }
}
