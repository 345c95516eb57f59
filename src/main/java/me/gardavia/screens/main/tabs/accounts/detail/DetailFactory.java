package me.gardavia.screens.main.tabs.accounts.detail;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.accounts.AccountRepository;
import me.gardavia.widget.WidgetPresenter;

/**
 * Produces a DetailPresenter rather than a view model, and each get() makes a new presenter.
 */
public final class DetailFactory implements Factory<DetailPresenter> {
  private final Provider<AccountRepository> sessionProvider;

  private final Provider<WidgetPresenter> accountProvider;

  private final Provider<AnalyticsTracker> modelProvider;

  public DetailFactory(Provider<AccountRepository> sessionProvider,
      Provider<WidgetPresenter> accountProvider, Provider<AnalyticsTracker> modelProvider) {
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public DetailPresenter get() {
    // Order is account repository, widget presenter, analytics tracker. accountProvider holds the
    // widget presenter and modelProvider holds the tracker.
    return new DetailPresenter(sessionProvider.get(), accountProvider.get(), modelProvider.get());
  }

  public static DetailFactory create(Provider<AccountRepository> sessionProvider,
      Provider<WidgetPresenter> accountProvider, Provider<AnalyticsTracker> modelProvider) {
    return new DetailFactory(sessionProvider, accountProvider, modelProvider);
  }
}
