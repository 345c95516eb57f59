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
public final class DashboardFactory implements Factory<MainPresenter> {
  private final Provider<Preferences> profileStore;

  private final Provider<AccountRepository> documentRepository;

  private final Provider<ReviewPromptPolicy> syncRepository;

  private final Provider<ServiceRepository> paperRepository;

  private final Provider<AnalyticsTracker> appScope;

  private final Provider<SyncOrchestrator> syncTask;

  private final Provider<AutofillChecker> scanStore;

  private final Provider<RxPreferencesHolder> router;

  public DashboardFactory(
      Provider<Preferences> profileStore,
      Provider<AccountRepository> documentRepository,
      Provider<ReviewPromptPolicy> syncRepository,
      Provider<ServiceRepository> paperRepository,
      Provider<AnalyticsTracker> appScope,
      Provider<SyncOrchestrator> syncTask,
      Provider<AutofillChecker> scanStore,
      Provider<RxPreferencesHolder> router) {
    this.profileStore = profileStore;
    this.documentRepository = documentRepository;
    this.syncRepository = syncRepository;
    this.paperRepository = paperRepository;
    this.appScope = appScope;
    this.syncTask = syncTask;
    this.scanStore = scanStore;
    this.router = router;
  }

  /**
   * Takes the same eight providers in the same order as the constructor. All eight types differ,
   * so passing them in the wrong order fails to compile rather than wiring the wrong dependency.
   */
  public static DashboardFactory create(
      Provider<Preferences> profileStore,
      Provider<AccountRepository> documentRepository,
      Provider<ReviewPromptPolicy> syncRepository,
      Provider<ServiceRepository> paperRepository,
      Provider<AnalyticsTracker> appScope,
      Provider<SyncOrchestrator> syncTask,
      Provider<AutofillChecker> scanStore,
      Provider<RxPreferencesHolder> router) {
    return new DashboardFactory(
        profileStore,
        documentRepository,
        syncRepository,
        paperRepository,
        appScope,
        syncTask,
        scanStore,
        router);
  }

  /**
   * Builds a new MainPresenter on every call and asks each provider again. Arguments are positional in
   * the MainPresenter constructor's order.
   */
  @Override
  public MainPresenter get() {
    return new MainPresenter(
        profileStore.get(),
        documentRepository.get(),
        syncRepository.get(),
        paperRepository.get(),
        appScope.get(),
        syncTask.get(),
        scanStore.get(),
        router.get());
  }
}
