/*
 * Produces AutofillBannerViewModel instances from providers of Preferences, a StoreIntentFactory
 * and an AutofillChecker. The constructor and create only keep the providers, and each get call
 * resolves all three and constructs a new view model, so repeated calls return distinct instances.
 */
package me.gardavia.screens.autofillbanner;

import me.gardavia.core.autofill.AutofillChecker;
import me.gardavia.orders.Preferences;
import me.gardavia.screens.common.StoreIntentFactory;

public final class AutofillBannerScreenProvider implements dagger.internal.Factory<AutofillBannerViewModel> {
  private final javax.inject.Provider<Preferences> preferencesProvider;

  private final javax.inject.Provider<StoreIntentFactory> storeIntentFactoryProvider;

  private final javax.inject.Provider<AutofillChecker> autofillCheckerProvider;

  public AutofillBannerScreenProvider(javax.inject.Provider<Preferences> preferencesProvider,
      javax.inject.Provider<StoreIntentFactory> storeIntentFactoryProvider,
      javax.inject.Provider<AutofillChecker> autofillCheckerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.storeIntentFactoryProvider = storeIntentFactoryProvider;
    this.autofillCheckerProvider = autofillCheckerProvider;
  }

  public static AutofillBannerScreenProvider create(javax.inject.Provider<Preferences> preferencesProvider,
      javax.inject.Provider<StoreIntentFactory> storeIntentFactoryProvider,
      javax.inject.Provider<AutofillChecker> autofillCheckerProvider) {
    return new AutofillBannerScreenProvider(preferencesProvider, storeIntentFactoryProvider, autofillCheckerProvider);
  }

  @Override
  public AutofillBannerViewModel get() {
    // Argument order must follow the view model constructor: preferences, store intent factory,
    // then autofill checker; the three types differ, so a reorder is a compile error.
    return new AutofillBannerViewModel(preferencesProvider.get(), storeIntentFactoryProvider.get(), autofillCheckerProvider.get());
  }
}
