package me.gardavia.g.insurance;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.prices.OfferManager;
import me.gardavia.screens.common.StoreIntentFactory;

/**
 * Builds a new OfferViewModel on every get(); nothing is cached, so callers needing one shared
 * instance must keep it themselves.
 */
public final class InsuranceViewModelFactory implements d_2<OfferViewModel> {
  private final a_2<StoreIntentFactory> screenProvider;

  private final a_2<OfferManager> sessionProvider;

  private final a_2<AnalyticsTracker> settingsProvider;

  public InsuranceViewModelFactory(a_2<StoreIntentFactory> screenProvider,
      a_2<OfferManager> sessionProvider, a_2<AnalyticsTracker> settingsProvider) {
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

  public static InsuranceViewModelFactory create(a_2<StoreIntentFactory> screenProvider,
      a_2<OfferManager> sessionProvider, a_2<AnalyticsTracker> settingsProvider) {
    return new InsuranceViewModelFactory(screenProvider, sessionProvider, settingsProvider);
  }
}
