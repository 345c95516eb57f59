package me.gardavia.screens.auth.signup.smsconfirm;

import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.domain.auth.login.LoginInteractor;
import me.gardavia.model.ConfigFacade;
import me.gardavia.orders.Preferences;

/**
 * Supplies a new SmsConfirmViewModel on each get() call. The four dependencies come from their
 * providers only at that point.
 */
public final class SmsConfirmScreenProvider implements d.a.d_2<SmsConfirmViewModel> {
  private final f.a.a_2<LoginInteractor> authRepositoryProvider;

  private final f.a.a_2<ConfigFacade> dataSourceProvider;

  private final f.a.a_2<Preferences> resourcesProvider;

  private final f.a.a_2<AnalyticsTracker> navigatorProvider;

  /**
   * Only stores the providers; none is called here.
   */
  public SmsConfirmScreenProvider(f.a.a_2<LoginInteractor> authRepositoryProvider,
      f.a.a_2<ConfigFacade> dataSourceProvider, f.a.a_2<Preferences> resourcesProvider,
      f.a.a_2<AnalyticsTracker> navigatorProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.resourcesProvider = resourcesProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static SmsConfirmScreenProvider create(f.a.a_2<LoginInteractor> authRepositoryProvider,
      f.a.a_2<ConfigFacade> dataSourceProvider, f.a.a_2<Preferences> resourcesProvider,
      f.a.a_2<AnalyticsTracker> navigatorProvider) {
    return new SmsConfirmScreenProvider(authRepositoryProvider, dataSourceProvider, resourcesProvider, navigatorProvider);
  }

  @Override
  public SmsConfirmViewModel get() {
    // Provider order here must match the SmsConfirmViewModel constructor parameters.
    return new SmsConfirmViewModel(authRepositoryProvider.get(), dataSourceProvider.get(), resourcesProvider.get(), navigatorProvider.get());
  }
}
