/*
 * Dagger factory that builds an OfferCheckFactory around an ExtractExpireDateUseCase taken from
 * the injected provider; create() is a static shortcut for the constructor.
 */
package me.gardavia.offers.check;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.injection.cache.ExtractExpireDateUseCase;

/**
 * Supplies the OfferCheckFactory that OfferSelectUseCaseFactory consumes, wrapping one
 * ExtractExpireDateUseCase.
 */
public final class OfferCheckFactoryProvider implements Factory<OfferCheckFactory> {
  private final Provider<ExtractExpireDateUseCase> extractExpireDateUseCaseProvider;

  public OfferCheckFactoryProvider(Provider<ExtractExpireDateUseCase> extractExpireDateUseCaseProvider) {
    this.extractExpireDateUseCaseProvider = extractExpireDateUseCaseProvider;
  }

  public static OfferCheckFactoryProvider create(Provider<ExtractExpireDateUseCase> extractExpireDateUseCaseProvider) {
    return new OfferCheckFactoryProvider(extractExpireDateUseCaseProvider);
  }

  /**
   * Returns a new OfferCheckFactory on every call.
   */
  @Override
  public OfferCheckFactory get() {
    // The use case is fetched again at each get(), so whether checks share one instance depends on
    // how that provider is scoped.
    return new OfferCheckFactory(
        extractExpireDateUseCaseProvider.get()
    );
  }
}
