/*
 * Obtains a PrePriceUseCase from InsuranceSdkFacade.getPrePriceUseCase, passing it the
 * ServiceLocator resolved from its provider at each get(). In this package, ServiceLocatorFactory
 * is the factory that builds a ServiceLocator.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.tinkoff.tisdk.PrePriceUseCase;
import ru.tinkoff.tisdk.common.ServiceLocator;

public final class PrePriceUseCaseFactory implements Factory<PrePriceUseCase> {
  private final Provider<ServiceLocator> serviceLocatorProvider;

  public PrePriceUseCaseFactory(Provider<ServiceLocator> serviceLocatorProvider) {
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  public static PrePriceUseCaseFactory create(Provider<ServiceLocator> serviceLocatorProvider) {
    return new PrePriceUseCaseFactory(serviceLocatorProvider);
  }

  /**
   * Throws NullPointerException with the given message when the facade returns null.
   */
  public static PrePriceUseCase providePrePriceUseCase(ServiceLocator serviceLocator) {
    return Preconditions.checkNotNull(InsuranceSdkFacade.getPrePriceUseCase(serviceLocator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrePriceUseCase get() {
    return providePrePriceUseCase(serviceLocatorProvider.get());
  }
}
