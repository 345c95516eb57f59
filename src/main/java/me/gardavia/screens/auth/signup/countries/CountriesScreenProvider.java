/*
 * Builds a new CountriesViewModel each time get is called, pulling a ConfigFacade and an
 * AnalyticsTracker from the two injected providers at that moment.
 */
package me.gardavia.screens.auth.signup.countries;

import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.model.ConfigFacade;

public final class CountriesScreenProvider implements dagger.internal.Factory<CountriesViewModel> {
  private final javax.inject.Provider<ConfigFacade> dataSourceProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public CountriesScreenProvider(javax.inject.Provider<ConfigFacade> dataSourceProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static CountriesScreenProvider create(javax.inject.Provider<ConfigFacade> dataSourceProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new CountriesScreenProvider(dataSourceProvider, analyticsTrackerProvider);
  }

  @Override
  public CountriesViewModel get() {
    // Both providers are queried on every call, so whether view models share a ConfigFacade or
    // tracker depends on how those providers are bound.
    return new CountriesViewModel(dataSourceProvider.get(), analyticsTrackerProvider.get());
  }
}
