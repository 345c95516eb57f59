package me.gardavia.g.viewmodel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.orders.Preferences;
import me.gardavia.screens.common.StoreIntentFactory;

/**
 * Produces a new RateViewModel per get(). Here repositoryProvider supplies Preferences and
 * authProvider supplies the AnalyticsTracker.
 */
public final class ViewModelProviderFactory implements Factory<RateViewModel> {
  private final Provider<Preferences> repositoryProvider;

  private final Provider<StoreIntentFactory> screenProvider;

  private final Provider<AnalyticsTracker> authProvider;

  public ViewModelProviderFactory(Provider<Preferences> repositoryProvider,
      Provider<StoreIntentFactory> screenProvider, Provider<AnalyticsTracker> authProvider) {
    this.repositoryProvider = repositoryProvider;
    this.screenProvider = screenProvider;
    this.authProvider = authProvider;
  }

  @Override
  public RateViewModel get() {
    // Argument order follows RateViewModel's constructor: preferences, intent factory, tracker.
    return new RateViewModel(repositoryProvider.get(), screenProvider.get(), authProvider.get());
  }

  public static ViewModelProviderFactory create(Provider<Preferences> repositoryProvider,
      Provider<StoreIntentFactory> screenProvider, Provider<AnalyticsTracker> authProvider) {
    return new ViewModelProviderFactory(repositoryProvider, screenProvider, authProvider);
  }
}
