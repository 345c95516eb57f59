/*
 * Creates a ServiceLocator, the type that PrePriceUseCaseFactory and VehicleGatewayFactory take as
 * input. It passes an Android Context, a SessionProvider and a DefaultStringProvider to
 * InsuranceSdkFacade.getServiceLocator. SessionProviderFactory builds that SessionProvider type
 * from Credentials. All three providers are resolved on every get(), and this class keeps no
 * locator of its own.
 */
package me.gardavia.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.tinkoff.tisdk.SessionProvider;
import ru.tinkoff.tisdk.common.ServiceLocator;

public final class ServiceLocatorFactory implements Factory<ServiceLocator> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the SessionProvider object, which is resolved only when get() runs.
   */
  private final Provider<SessionProvider> sessionProviderProvider;

  private final Provider<DefaultStringProvider> appConfigProvider;

  public ServiceLocatorFactory(Provider<Context> contextProvider, Provider<SessionProvider> sessionProviderProvider, Provider<DefaultStringProvider> appConfigProvider) {
    this.contextProvider = contextProvider;
    this.sessionProviderProvider = sessionProviderProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static ServiceLocatorFactory create(Provider<Context> contextProvider, Provider<SessionProvider> sessionProviderProvider, Provider<DefaultStringProvider> appConfigProvider) {
    return new ServiceLocatorFactory(contextProvider, sessionProviderProvider, appConfigProvider);
  }

  /**
   * Throws NullPointerException if the facade returns null.
   */
  public static ServiceLocator provideServiceLocator(Context context, SessionProvider sessionProvider, DefaultStringProvider appConfig) {
    return Preconditions.checkNotNull(InsuranceSdkFacade.getServiceLocator(context, sessionProvider, appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ServiceLocator get() {
    return provideServiceLocator(contextProvider.get(), sessionProviderProvider.get(), appConfigProvider
        .get());
  }
}
