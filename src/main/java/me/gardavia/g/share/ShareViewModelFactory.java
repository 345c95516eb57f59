/*
 * Supplies ShareViewModel instances for Dagger from five providers kept in fields: preferences
 * holder, analytics tracker, share text factory, share helper and resource manager. The
 * constructor and create take them in that order. The view model's constructor needs a different
 * order, so get reorders them. Nothing is resolved until get is called.
 */
package me.gardavia.g.share;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.sharing.ShareTextFactory;
import me.gardavia.di.services.PaperShareHelper;

public final class ShareViewModelFactory implements Factory<ShareViewModel> {
  private final Provider<RxPreferencesHolder> preferencesHolderProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ShareTextFactory> shareTextFactoryProvider;

  private final Provider<PaperShareHelper> shareHelperProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created while the object graph
   * is wired.
   */
  public ShareViewModelFactory(Provider<RxPreferencesHolder> preferencesHolderProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<ShareTextFactory> shareTextFactoryProvider,
      Provider<PaperShareHelper> shareHelperProvider, Provider<ResourceManager> resourceManagerProvider) {
    this.preferencesHolderProvider = preferencesHolderProvider;
    this.analyticsProvider = analyticsProvider;
    this.shareTextFactoryProvider = shareTextFactoryProvider;
    this.shareHelperProvider = shareHelperProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * Each call yields a new view model and asks every provider afresh.
   */
  @Override
  public ShareViewModel get() {
    // Order follows ShareViewModel's constructor: text factory, tracker, preferences holder, share
    // helper, resources. Swapping two same-typed arguments would still compile.
    return new ShareViewModel(shareTextFactoryProvider.get(), analyticsProvider.get(), preferencesHolderProvider.get(), shareHelperProvider.get(), resourceManagerProvider.get());
  }

  /**
   * Static entry point with the same parameter order as the constructor; it adds nothing beyond
   * the allocation.
   */
  public static ShareViewModelFactory create(Provider<RxPreferencesHolder> preferencesHolderProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<ShareTextFactory> shareTextFactoryProvider,
      Provider<PaperShareHelper> shareHelperProvider, Provider<ResourceManager> resourceManagerProvider) {
    return new ShareViewModelFactory(preferencesHolderProvider, analyticsProvider, shareTextFactoryProvider, shareHelperProvider, resourceManagerProvider);
  }
}
