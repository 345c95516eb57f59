/*
 * Builds QuotaProvider instances for Dagger from six providers held in fields. The constructor and
 * the static create method only store the providers, and nothing is resolved until get is called.
 * Each get call asks every provider for a value and passes the values to a new QuotaProvider in
 * the constructor's argument order, so any change to that constructor's parameters has to be
 * matched here.
 */
package me.gardavia.quota.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.di.cache.DocumentsRepository;
import me.gardavia.model.ConfigFacade;
import me.gardavia.orders.Preferences;
import me.gardavia.injection.scan.PaymentSystemSelector;
import me.gardavia.provider.singleton.Clock;

public final class QuotaDao_Factory implements Factory<QuotaProvider> {
  private final Provider<DocumentsRepository> appDatabaseProvider;

  private final Provider<PaymentSystemSelector> personalInfoSourceProvider;

  private final Provider<ConfigFacade> apiSettingsProvider;

  private final Provider<Preferences> loggerProvider;

  private final Provider<Clock> analyticsProvider;

  private final Provider<RxPreferencesHolder> clockProvider;

  public QuotaDao_Factory(Provider<DocumentsRepository> appDatabaseProvider,
      Provider<PaymentSystemSelector> personalInfoSourceProvider,
      Provider<ConfigFacade> apiSettingsProvider, Provider<Preferences> loggerProvider,
      Provider<Clock> analyticsProvider, Provider<RxPreferencesHolder> clockProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.personalInfoSourceProvider = personalInfoSourceProvider;
    this.apiSettingsProvider = apiSettingsProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public QuotaProvider get() {
    // A fresh QuotaProvider is built on every call; whether its dependencies are shared instances
    // depends on what each Provider returns.
    return new QuotaProvider(appDatabaseProvider.get(), personalInfoSourceProvider.get(), apiSettingsProvider.get(), loggerProvider.get(), analyticsProvider.get(), clockProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it returns a factory that holds the given
   * providers.
   */
  public static QuotaDao_Factory create(Provider<DocumentsRepository> appDatabaseProvider,
      Provider<PaymentSystemSelector> personalInfoSourceProvider,
      Provider<ConfigFacade> apiSettingsProvider, Provider<Preferences> loggerProvider,
      Provider<Clock> analyticsProvider, Provider<RxPreferencesHolder> clockProvider) {
    return new QuotaDao_Factory(appDatabaseProvider, personalInfoSourceProvider, apiSettingsProvider, loggerProvider, analyticsProvider, clockProvider);
  }
}
