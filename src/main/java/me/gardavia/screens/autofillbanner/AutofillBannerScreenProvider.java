package me.gardavia.screens.autofillbanner;

import me.gardavia.core.autofill.AutofillChecker;
import me.gardavia.orders.Preferences;
import me.gardavia.screens.common.StoreIntentFactory;

/**
 * Supplies a new AutofillBannerViewModel on each get() call and resolves its three dependencies
 * from their providers at that moment.
 */
public final class AutofillBannerScreenProvider implements d.a.d_2<AutofillBannerViewModel> {
  private final f.a.a_2<Preferences> configProvider;

  private final f.a.a_2<StoreIntentFactory> commonScreenProvider;

  private final f.a.a_2<AutofillChecker> trackerProvider;

  /**
   * Only stores the providers, so a failing provider shows up in get(), not here.
   */
  public AutofillBannerScreenProvider(f.a.a_2<Preferences> configProvider,
      f.a.a_2<StoreIntentFactory> commonScreenProvider,
      f.a.a_2<AutofillChecker> trackerProvider) {
    this.configProvider = configProvider;
    this.commonScreenProvider = commonScreenProvider;
    this.trackerProvider = trackerProvider;
  }

  public static AutofillBannerScreenProvider create(f.a.a_2<Preferences> configProvider,
      f.a.a_2<StoreIntentFactory> commonScreenProvider,
      f.a.a_2<AutofillChecker> trackerProvider) {
    return new AutofillBannerScreenProvider(configProvider, commonScreenProvider, trackerProvider);
  }

  @Override
  public AutofillBannerViewModel get() {
    // Order matches the view model constructor.
    return new AutofillBannerViewModel(configProvider.get(), commonScreenProvider.get(), trackerProvider.get());
  }
}
