/*
 * Supplies RateViewModel by holding three providers and resolving them only when get() runs. Each
 * view model gets whatever instances those providers hand out at that moment.
 */
package me.gardavia.g.viewmodel;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.orders.Preferences;
import me.gardavia.screens.common.StoreIntentFactory;

/**
 * Produces a new RateViewModel per get(). Here preferencesProvider supplies Preferences and
 * analyticsProvider supplies the AnalyticsTracker.
 */
public final class RateViewModelFactory implements Factory<RateViewModel> {
  private final Provider<Preferences> preferencesProvider;

  /**
   * StoreIntentFactory is also an input of DeeplinkIntentBuilder and OfferViewModel. Whether they
   * share one instance depends on the provider given.
   */
  private final Provider<StoreIntentFactory> intentFactoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Providers are stored without checks, and create() forwards the same three in the same order. A
   * null provider fails only at get().
   */
  public RateViewModelFactory(Provider<Preferences> preferencesProvider,
      Provider<StoreIntentFactory> intentFactoryProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RateViewModel get() {
    // Argument order follows RateViewModel's constructor: preferences, intent factory, tracker.
    return new RateViewModel(preferencesProvider.get(), intentFactoryProvider.get(), analyticsProvider.get());
  }

  public static RateViewModelFactory create(Provider<Preferences> preferencesProvider,
      Provider<StoreIntentFactory> intentFactoryProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new RateViewModelFactory(preferencesProvider, intentFactoryProvider, analyticsProvider);
  }
}
