package me.gardavia.prices;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Produces an OfferCompiler that wraps the VehicleQuoteUseCase from its provider.
 */
public final class PrePriceHolderFactory implements Factory<OfferCompiler> {
  private final Provider<VehicleQuoteUseCase> vehicleQuoteUseCaseProvider;

  public PrePriceHolderFactory(Provider<VehicleQuoteUseCase> vehicleQuoteUseCaseProvider) {
    this.vehicleQuoteUseCaseProvider = vehicleQuoteUseCaseProvider;
  }

  public static PrePriceHolderFactory create(Provider<VehicleQuoteUseCase> vehicleQuoteUseCaseProvider) {
    return new PrePriceHolderFactory(vehicleQuoteUseCaseProvider);
  }

  /**
   * Returns a new OfferCompiler on every call.
   */
  @Override
  public OfferCompiler get() {
    return new OfferCompiler(
        vehicleQuoteUseCaseProvider.get()
    );
  }
}
