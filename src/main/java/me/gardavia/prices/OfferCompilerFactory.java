/*
 * Builds a new OfferCompiler on each get() from a single VehicleQuoteUseCase provider, which is
 * asked once per call; the use case is shared across compilers only if the provider returns the
 * same object.
 */
package me.gardavia.prices;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfferCompilerFactory implements Factory<OfferCompiler> {
  private final Provider<VehicleQuoteUseCase> vehicleQuoteUseCaseProvider;

  public OfferCompilerFactory(Provider<VehicleQuoteUseCase> vehicleQuoteUseCaseProvider) {
    this.vehicleQuoteUseCaseProvider = vehicleQuoteUseCaseProvider;
  }

  public static OfferCompilerFactory create(Provider<VehicleQuoteUseCase> vehicleQuoteUseCaseProvider) {
    return new OfferCompilerFactory(vehicleQuoteUseCaseProvider);
  }

  @Override
  public OfferCompiler get() {
    return new OfferCompiler(
        vehicleQuoteUseCaseProvider.get()
    );
  }
}
