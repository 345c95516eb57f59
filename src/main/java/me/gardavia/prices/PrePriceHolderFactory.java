package me.gardavia.prices;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Produces an OfferCompiler that wraps the VehicleQuoteUseCase from its provider.
 */
public final class PrePriceHolderFactory implements Factory<OfferCompiler> {
  private final Provider<VehicleQuoteUseCase> prePriceProvider;

  public PrePriceHolderFactory(Provider<VehicleQuoteUseCase> prePriceProvider) {
    this.prePriceProvider = prePriceProvider;
  }

  public static PrePriceHolderFactory create(Provider<VehicleQuoteUseCase> prePriceProvider) {
    return new PrePriceHolderFactory(prePriceProvider);
  }

  /**
   * Returns a new OfferCompiler on every call.
   */
  @Override
  public OfferCompiler get() {
    return new OfferCompiler(
        prePriceProvider.get()
    );
  }
}
