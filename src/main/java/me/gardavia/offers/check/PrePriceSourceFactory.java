package me.gardavia.offers.check;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.injection.cache.ExtractExpireDateUseCase;

/**
 * Supplies the OfferCheckFactory that PrePriceRepositoryFactory consumes, wrapping one
 * ExtractExpireDateUseCase.
 */
public final class PrePriceSourceFactory implements Factory<OfferCheckFactory> {
  private final Provider<ExtractExpireDateUseCase> remoteProvider;

  public PrePriceSourceFactory(Provider<ExtractExpireDateUseCase> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  public static PrePriceSourceFactory create(Provider<ExtractExpireDateUseCase> remoteProvider) {
    return new PrePriceSourceFactory(remoteProvider);
  }

  /**
   * Returns a new OfferCheckFactory on every call.
   */
  @Override
  public OfferCheckFactory get() {
    return new OfferCheckFactory(
        remoteProvider.get()
    );
  }
}
