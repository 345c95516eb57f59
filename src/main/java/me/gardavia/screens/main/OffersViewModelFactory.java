/*
 * Dagger factory that pairs two providers with OffersViewModel. The constructor or create() stores
 * them, and they are resolved only when get() is called.
 */
package me.gardavia.screens.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.prices.OfferManager;
import me.gardavia.screens.common.RxTransformers;

/**
 * Builds OffersViewModel from an OfferManager and RxTransformers, and creates a new instance on
 * every get() call.
 */
public final class OffersViewModelFactory implements Factory<OffersViewModel> {
  private final Provider<OfferManager> offerManagerProvider;

  private final Provider<RxTransformers> rxTransformersProvider;

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public OffersViewModelFactory(Provider<OfferManager> offerManagerProvider, Provider<RxTransformers> rxTransformersProvider) {
    this.offerManagerProvider = offerManagerProvider;
    this.rxTransformersProvider = rxTransformersProvider;
  }

  public static OffersViewModelFactory create(Provider<OfferManager> offerManagerProvider,
      Provider<RxTransformers> rxTransformersProvider) {
    return new OffersViewModelFactory(offerManagerProvider, rxTransformersProvider);
  }

  @Override
  public OffersViewModel get() {
    // Both providers are asked once per call, offerManagerProvider first, because Java evaluates
    // arguments left to right.
    return new OffersViewModel(offerManagerProvider.get(), rxTransformersProvider.get());
  }
}
