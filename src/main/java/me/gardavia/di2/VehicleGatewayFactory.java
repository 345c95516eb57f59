/*
 * Fetches a VehicleGateway from InsuranceSdkFacade.getVehicleGateway using the ServiceLocator its
 * provider yields at get() time. PrePriceUseCaseFactory takes the same ServiceLocator type, which
 * ServiceLocatorFactory builds, so a locator that cannot be built blocks both gateways.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.tinkoff.tisdk.carreference.gateway.vehicle.VehicleGateway;
import ru.tinkoff.tisdk.common.ServiceLocator;

public final class VehicleGatewayFactory implements Factory<VehicleGateway> {
  private final Provider<ServiceLocator> serviceLocatorProvider;

  public VehicleGatewayFactory(Provider<ServiceLocator> serviceLocatorProvider) {
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  public static VehicleGatewayFactory create(Provider<ServiceLocator> serviceLocatorProvider) {
    return new VehicleGatewayFactory(serviceLocatorProvider);
  }

  /**
   * Rejects a null gateway with NullPointerException.
   */
  public static VehicleGateway provideVehicleGateway(ServiceLocator serviceLocator) {
    return Preconditions.checkNotNull(InsuranceSdkFacade.getVehicleGateway(serviceLocator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VehicleGateway get() {
    return provideVehicleGateway(serviceLocatorProvider.get());
  }
}
