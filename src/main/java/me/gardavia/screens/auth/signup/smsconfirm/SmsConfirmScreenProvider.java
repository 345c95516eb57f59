/*
 * Creates an SmsConfirmViewModel from four providers: a LoginInteractor, a ConfigFacade,
 * Preferences and an AnalyticsTracker. The providers are stored at construction and resolved only
 * inside get, giving one fresh set of arguments per view model.
 */
package me.gardavia.screens.auth.signup.smsconfirm;

import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.domain.auth.login.LoginInteractor;
import me.gardavia.model.ConfigFacade;
import me.gardavia.orders.Preferences;

public final class SmsConfirmScreenProvider implements dagger.internal.Factory<SmsConfirmViewModel> {
  /**
   * Yields a LoginInteractor, passed as the view model's first constructor argument.
   */
  private final javax.inject.Provider<LoginInteractor> authRepositoryProvider;

  private final javax.inject.Provider<ConfigFacade> dataSourceProvider;

  private final javax.inject.Provider<Preferences> preferencesProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public SmsConfirmScreenProvider(javax.inject.Provider<LoginInteractor> authRepositoryProvider,
      javax.inject.Provider<ConfigFacade> dataSourceProvider, javax.inject.Provider<Preferences> preferencesProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static SmsConfirmScreenProvider create(javax.inject.Provider<LoginInteractor> authRepositoryProvider,
      javax.inject.Provider<ConfigFacade> dataSourceProvider, javax.inject.Provider<Preferences> preferencesProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new SmsConfirmScreenProvider(authRepositoryProvider, dataSourceProvider, preferencesProvider, analyticsTrackerProvider);
  }

  @Override
  public SmsConfirmViewModel get() {
    // A new view model is built on each call; the arguments are resolved left to right, so the
    // LoginInteractor is obtained before the config, preferences and tracker.
    return new SmsConfirmViewModel(authRepositoryProvider.get(), dataSourceProvider.get(), preferencesProvider.get(), analyticsTrackerProvider.get());
  }
}
