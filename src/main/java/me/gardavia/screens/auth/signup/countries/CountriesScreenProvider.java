package me.gardavia.screens.auth.signup.countries;

import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.model.ConfigFacade;

/**
 * Supplies a new CountriesViewModel on each get() call and pulls both dependencies from the held
 * providers at that moment.
 */
public final class CountriesScreenProvider implements dagger.internal.Factory<CountriesViewModel> {
  private final javax.inject.Provider<ConfigFacade> dataSourceProvider;

  private final javax.inject.Provider<AnalyticsTracker> navigatorProvider;

  public CountriesScreenProvider(javax.inject.Provider<ConfigFacade> dataSourceProvider,
      javax.inject.Provider<AnalyticsTracker> navigatorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static CountriesScreenProvider create(javax.inject.Provider<ConfigFacade> dataSourceProvider,
      javax.inject.Provider<AnalyticsTracker> navigatorProvider) {
    return new CountriesScreenProvider(dataSourceProvider, navigatorProvider);
  }

  @Override
  public CountriesViewModel get() {
    // Argument order must match the CountriesViewModel constructor.
    return new CountriesViewModel(dataSourceProvider.get(), navigatorProvider.get());
  }
}
