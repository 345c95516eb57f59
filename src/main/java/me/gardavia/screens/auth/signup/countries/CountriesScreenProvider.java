package me.gardavia.screens.auth.signup.countries;

import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.model.ConfigFacade;

/**
 * Supplies a new CountriesViewModel on each get() call and pulls both dependencies from the held
 * providers at that moment.
 */
public final class CountriesScreenProvider implements d.a.d_2<CountriesViewModel> {
  private final f.a.a_2<ConfigFacade> dataSourceProvider;

  private final f.a.a_2<AnalyticsTracker> navigatorProvider;

  public CountriesScreenProvider(f.a.a_2<ConfigFacade> dataSourceProvider,
      f.a.a_2<AnalyticsTracker> navigatorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static CountriesScreenProvider create(f.a.a_2<ConfigFacade> dataSourceProvider,
      f.a.a_2<AnalyticsTracker> navigatorProvider) {
    return new CountriesScreenProvider(dataSourceProvider, navigatorProvider);
  }

  @Override
  public CountriesViewModel get() {
    // Argument order must match the CountriesViewModel constructor.
    return new CountriesViewModel(dataSourceProvider.get(), navigatorProvider.get());
  }
}
