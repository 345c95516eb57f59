/*
 * Produces DetailPresenter instances, wiring each one to an account repository, a WidgetPresenter
 * and an analytics tracker pulled from providers at get() time. The factory stores only the
 * providers, so constructing it creates no dependency, and every get() gives an independent
 * presenter.
 */
package me.gardavia.screens.main.tabs.accounts.detail;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.accounts.AccountRepository;
import me.gardavia.widget.WidgetPresenter;

public final class DetailFactory implements Factory<DetailPresenter> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<WidgetPresenter> widgetPresenterProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Parameters are stored unchanged; the static create below passes them through in the same
   * order.
   */
  public DetailFactory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<WidgetPresenter> widgetPresenterProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.widgetPresenterProvider = widgetPresenterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public DetailPresenter get() {
    // Order is account repository, widget presenter, analytics tracker.
    return new DetailPresenter(accountRepositoryProvider.get(), widgetPresenterProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Construction path for the injection graph, identical to calling the constructor.
   */
  public static DetailFactory create(Provider<AccountRepository> accountRepositoryProvider,
      Provider<WidgetPresenter> widgetPresenterProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new DetailFactory(accountRepositoryProvider, widgetPresenterProvider, analyticsTrackerProvider);
  }
}
