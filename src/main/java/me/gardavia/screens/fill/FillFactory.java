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
  private final Provider<VkDataProvider> provider1;

  private final Provider<StoreIntentFactory> provider2;

  private final Provider<AnalyticsTracker> provider3;

  private final Provider<AuthStateResolver> provider4;

  private final Provider<Preferences> provider5;

  private final Provider<StatsReporter> provider6;

  private final Provider<RequestingAppResolver> provider7;

  /**
   * The seven providers are stored unresolved, so no dependency is fetched until get() runs.
   */
  public FillFactory(Provider<VkDataProvider> provider1, Provider<StoreIntentFactory> provider2,
      Provider<AnalyticsTracker> provider3, Provider<AuthStateResolver> provider4,
      Provider<Preferences> provider5, Provider<StatsReporter> provider6,
      Provider<RequestingAppResolver> provider7) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
    this.provider7 = provider7;
  }

  public static FillFactory create(Provider<VkDataProvider> provider1,
      Provider<StoreIntentFactory> provider2, Provider<AnalyticsTracker> provider3,
      Provider<AuthStateResolver> provider4, Provider<Preferences> provider5,
      Provider<StatsReporter> provider6, Provider<RequestingAppResolver> provider7) {
    return new FillFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7);
  }

  /**
   * Provider N feeds constructor parameter N. All seven types differ, so if FillViewModel's
   * parameters are reordered, this line fails to compile instead of passing the wrong object. An
   * exception from any provider aborts construction.
   */
  @Override
  public FillViewModel get() {
    return new FillViewModel(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get());
  }
}
