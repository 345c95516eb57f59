/*
 * Builds a new VehicleQuoteUseCase on each get() call from a VehicleGateway and a PrePriceUseCase,
 * both types imported from an external SDK package rather than this application's own packages.
 */
package me.gardavia.prices;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.tinkoff.tisdk.PrePriceUseCase;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.VehicleGateway;

public final class VehicleQuoteUseCaseFactory implements Factory<VehicleQuoteUseCase> {
  /**
   * Stored as providers, so neither the gateway nor the pre-price use case is created until get()
   * runs.
   */
  private final Provider<VehicleGateway> vehicleGatewayProvider;
  private final Provider<PrePriceUseCase> prePriceUseCaseProvider;

  public VehicleQuoteUseCaseFactory(Provider<VehicleGateway> vehicleGatewayProvider,
                                Provider<PrePriceUseCase> prePriceUseCaseProvider) {
    this.vehicleGatewayProvider = vehicleGatewayProvider;
    this.prePriceUseCaseProvider = prePriceUseCaseProvider;
  }

  public static VehicleQuoteUseCaseFactory create(Provider<VehicleGateway> vehicleGatewayProvider,
                                              Provider<PrePriceUseCase> prePriceUseCaseProvider) {
    return new VehicleQuoteUseCaseFactory(vehicleGatewayProvider, prePriceUseCaseProvider);
  }

  @Override
  public VehicleQuoteUseCase get() {
    // The gateway provider is called before the pre-price provider, and their results are handed
    // over unchanged, so their lifetimes stay with those providers.
    return new VehicleQuoteUseCase(
        vehicleGatewayProvider.get(),
        prePriceUseCaseProvider.get()
    );
  }
}
