package me.gardavia.g.viewmodel;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.orders.Preferences;
import me.gardavia.screens.common.StoreIntentFactory;

/**
 * Produces a new RateViewModel per get(). Here repositoryProvider supplies Preferences and
 * authProvider supplies the AnalyticsTracker.
 */
public final class ViewModelProviderFactory implements d_2<RateViewModel> {
  private final a_2<Preferences> repositoryProvider;

  private final a_2<StoreIntentFactory> screenProvider;

  private final a_2<AnalyticsTracker> authProvider;

  public ViewModelProviderFactory(a_2<Preferences> repositoryProvider,
      a_2<StoreIntentFactory> screenProvider, a_2<AnalyticsTracker> authProvider) {
    this.repositoryProvider = repositoryProvider;
    this.screenProvider = screenProvider;
    this.authProvider = authProvider;
  }

  @Override
  public RateViewModel get() {
    // Argument order follows RateViewModel's constructor: preferences, intent factory, tracker.
    return new RateViewModel(repositoryProvider.get(), screenProvider.get(), authProvider.get());
  }

  public static ViewModelProviderFactory create(a_2<Preferences> repositoryProvider,
      a_2<StoreIntentFactory> screenProvider, a_2<AnalyticsTracker> authProvider) {
    return new ViewModelProviderFactory(repositoryProvider, screenProvider, authProvider);
  }
}
