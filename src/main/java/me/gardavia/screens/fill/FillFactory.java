/*
 * Creates FillViewModel instances from seven providers captured once, by the constructor or by
 * create, which just forwards to it. Nothing is resolved until get runs. Then each provider is
 * asked once, left to right, and its result goes into a fresh view model. A provider that returns
 * a new object per call therefore gives every view model its own dependency.
 */
package me.gardavia.screens.fill;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.core.stats.StatsReporter;
import me.gardavia.domain.auth.AuthStateResolver;
import me.gardavia.domain.provider.VkDataProvider;
import me.gardavia.orders.Preferences;
import me.gardavia.screens.common.StoreIntentFactory;

public final class FillFactory implements Factory<FillViewModel> {
  private final Provider<VkDataProvider> vkDataProviderProvider;

  private final Provider<StoreIntentFactory> storeIntentFactoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AuthStateResolver> authStateResolverProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<StatsReporter> statsReporterProvider;

  /**
   * RequestingAppResolverFactory in this package implements Factory<RequestingAppResolver>, which
   * is a Dagger Provider, so it can fill this slot. It then supplies a new resolver on each get.
   */
  private final Provider<RequestingAppResolver> requestingAppResolverProvider;

  /**
   * Keeps the providers as given, with no null checks. A null provider only shows up as a
   * NullPointerException when get runs.
   */
  public FillFactory(Provider<VkDataProvider> vkDataProviderProvider, Provider<StoreIntentFactory> storeIntentFactoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AuthStateResolver> authStateResolverProvider,
      Provider<Preferences> preferencesProvider, Provider<StatsReporter> statsReporterProvider,
      Provider<RequestingAppResolver> requestingAppResolverProvider) {
    this.vkDataProviderProvider = vkDataProviderProvider;
    this.storeIntentFactoryProvider = storeIntentFactoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.authStateResolverProvider = authStateResolverProvider;
    this.preferencesProvider = preferencesProvider;
    this.statsReporterProvider = statsReporterProvider;
    this.requestingAppResolverProvider = requestingAppResolverProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and returns a new factory on
   * each call, so callers may use either.
   */
  public static FillFactory create(Provider<VkDataProvider> vkDataProviderProvider,
      Provider<StoreIntentFactory> storeIntentFactoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AuthStateResolver> authStateResolverProvider, Provider<Preferences> preferencesProvider,
      Provider<StatsReporter> statsReporterProvider, Provider<RequestingAppResolver> requestingAppResolverProvider) {
    return new FillFactory(vkDataProviderProvider, storeIntentFactoryProvider, analyticsTrackerProvider, authStateResolverProvider, preferencesProvider, statsReporterProvider, requestingAppResolverProvider);
  }

  /**
   * Each provider feeds the parameter in its position. All seven types differ, so if FillViewModel's
   * parameters are reordered, this line fails to compile instead of passing the wrong object. An
   * exception from any provider aborts construction.
   */
  @Override
  public FillViewModel get() {
    return new FillViewModel(vkDataProviderProvider.get(), storeIntentFactoryProvider.get(), analyticsTrackerProvider.get(), authStateResolverProvider.get(), preferencesProvider.get(), statsReporterProvider.get(), requestingAppResolverProvider.get());
  }
}
