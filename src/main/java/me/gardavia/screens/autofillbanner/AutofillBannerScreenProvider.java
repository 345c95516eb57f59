package me.gardavia.screens.autofillbanner;

import me.gardavia.core.autofill.AutofillChecker;
import me.gardavia.orders.Preferences;
import me.gardavia.screens.common.StoreIntentFactory;

/**
 * Supplies a new AutofillBannerViewModel on each get() call and resolves its three dependencies
 * from their providers at that moment.
 */
public final class AutofillBannerScreenProvider implements dagger.internal.Factory<AutofillBannerViewModel> {
  private final javax.inject.Provider<Preferences> configProvider;

  private final javax.inject.Provider<StoreIntentFactory> commonScreenProvider;

  private final javax.inject.Provider<AutofillChecker> trackerProvider;

  /**
   * Only stores the providers, so a failing provider shows up in get(), not here.
   */
  public AutofillBannerScreenProvider(javax.inject.Provider<Preferences> configProvider,
      javax.inject.Provider<StoreIntentFactory> commonScreenProvider,
      javax.inject.Provider<AutofillChecker> trackerProvider) {
    this.configProvider = configProvider;
    this.commonScreenProvider = commonScreenProvider;
    this.trackerProvider = trackerProvider;
  }

  public static AutofillBannerScreenProvider create(javax.inject.Provider<Preferences> configProvider,
      javax.inject.Provider<StoreIntentFactory> commonScreenProvider,
      javax.inject.Provider<AutofillChecker> trackerProvider) {
    return new AutofillBannerScreenProvider(configProvider, commonScreenProvider, trackerProvider);
  }

  @Override
  public AutofillBannerViewModel get() {
    // Order matches the view model constructor.
    return new AutofillBannerViewModel(configProvider.get(), commonScreenProvider.get(), trackerProvider.get());
  }
}
