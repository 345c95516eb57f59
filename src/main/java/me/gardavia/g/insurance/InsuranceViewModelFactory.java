package me.gardavia.g.insurance;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.prices.OfferManager;
import me.gardavia.screens.common.StoreIntentFactory;

/**
 * Builds a new OfferViewModel on every get(); nothing is cached, so callers needing one shared
 * instance must keep it themselves.
 */
public final class InsuranceViewModelFactory implements Factory<OfferViewModel> {
  private final Provider<StoreIntentFactory> screenProvider;

  private final Provider<OfferManager> sessionProvider;

  private final Provider<AnalyticsTracker> settingsProvider;

  public InsuranceViewModelFactory(Provider<StoreIntentFactory> screenProvider,
      Provider<OfferManager> sessionProvider, Provider<AnalyticsTracker> settingsProvider) {
    this.screenProvider = screenProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OfferViewModel get() {
    // All three providers are queried on each call, in constructor order: intent factory, offer
    // manager, tracker.
    return new OfferViewModel(screenProvider.get(), sessionProvider.get(), settingsProvider.get());
  }

  public static InsuranceViewModelFactory create(Provider<StoreIntentFactory> screenProvider,
      Provider<OfferManager> sessionProvider, Provider<AnalyticsTracker> settingsProvider) {
    return new InsuranceViewModelFactory(screenProvider, sessionProvider, settingsProvider);
  }
}
