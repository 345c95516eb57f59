package me.gardavia.offers.check;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.injection.cache.ExtractExpireDateUseCase;

/**
 * Supplies the OfferCheckFactory that PrePriceRepositoryFactory consumes, wrapping one
 * ExtractExpireDateUseCase.
 */
public final class PrePriceSourceFactory implements Factory<OfferCheckFactory> {
  private final Provider<ExtractExpireDateUseCase> extractExpireDateUseCaseProvider;

  public PrePriceSourceFactory(Provider<ExtractExpireDateUseCase> extractExpireDateUseCaseProvider) {
    this.extractExpireDateUseCaseProvider = extractExpireDateUseCaseProvider;
  }

  public static PrePriceSourceFactory create(Provider<ExtractExpireDateUseCase> extractExpireDateUseCaseProvider) {
    return new PrePriceSourceFactory(extractExpireDateUseCaseProvider);
  }

  /**
   * Returns a new OfferCheckFactory on every call.
   */
  @Override
  public OfferCheckFactory get() {
    return new OfferCheckFactory(
        extractExpireDateUseCaseProvider.get()
    );
  }
}
