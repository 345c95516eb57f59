package me.gardavia.screens.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.prices.OfferManager;
import me.gardavia.screens.common.RxTransformers;

/**
 * Builds OffersViewModel from an OfferManager and RxTransformers, and creates a new instance on
 * every get() call.
 */
public final class MainPresenterFactory implements Factory<OffersViewModel> {
  private final Provider<OfferManager> provider1;

  private final Provider<RxTransformers> provider2;

  public MainPresenterFactory(Provider<OfferManager> provider1, Provider<RxTransformers> provider2) {
    this.provider1 = provider1;
    this.provider2 = provider2;
  }

  public static MainPresenterFactory create(Provider<OfferManager> provider1,
      Provider<RxTransformers> provider2) {
    return new MainPresenterFactory(provider1, provider2);
  }

  @Override
  public OffersViewModel get() {
    return new OffersViewModel(provider1.get(), provider2.get());
  }
}
