/*
 * Builds an OfferViewModel for Dagger from three providers: the store intent factory, the offer
 * manager and the analytics tracker. The providers are stored as given, and each one is queried
 * only when get runs.
 */
package me.gardavia.g.insurance;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.prices.OfferManager;
import me.gardavia.screens.common.StoreIntentFactory;

public final class OfferViewModelFactory implements Factory<OfferViewModel> {
  private final Provider<StoreIntentFactory> intentFactoryProvider;

  private final Provider<OfferManager> offerManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public OfferViewModelFactory(Provider<StoreIntentFactory> intentFactoryProvider,
      Provider<OfferManager> offerManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.intentFactoryProvider = intentFactoryProvider;
    this.offerManagerProvider = offerManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Each provider is called again on every get, so whether instances are shared depends on how the
   * providers are scoped. The argument order must match OfferViewModel's constructor.
   */
  @Override
  public OfferViewModel get() {
    return new OfferViewModel(intentFactoryProvider.get(), offerManagerProvider.get(), analyticsProvider.get());
  }

  public static OfferViewModelFactory create(Provider<StoreIntentFactory> intentFactoryProvider,
      Provider<OfferManager> offerManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new OfferViewModelFactory(intentFactoryProvider, offerManagerProvider, analyticsProvider);
  }
}
