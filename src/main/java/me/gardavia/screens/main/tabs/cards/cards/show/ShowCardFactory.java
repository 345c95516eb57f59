/*
 * Builds CardShareViewModel instances from nine providers, among them a card interactor, a config
 * facade, a widget presenter, an OffersViewModel and two lists of ShareDialogItem. All providers
 * are stored at construction and resolved only in get(), which creates a new view model per call.
 * The two list providers have the same type, so only their position in the constructor, create and
 * get() tells them apart.
 */
package me.gardavia.screens.main.tabs.cards.cards.show;

import java.util.List;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.bankcard.CardInteractor;
import me.gardavia.model.ConfigFacade;
import me.gardavia.widget.WidgetPresenter;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.services.factory.AppSettingsStore;
import me.gardavia.screens.main.OffersViewModel;
import me.gardavia.g.share.ShareDialogItem;

public final class ShowCardFactory implements Factory<CardShareViewModel> {
  private final Provider<CardInteractor> cardProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ConfigFacade> configFacadeProvider;

  private final Provider<WidgetPresenter> widgetPresenterProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * Has the same type as the next field, so swapping the two anywhere in this file would still
   * compile and hand each list to the other constructor slot.
   */
  private final Provider<List<ShareDialogItem>> oldTransactionsProvider;

  /**
   * Passed right after the field above, as the seventh constructor argument.
   */
  private final Provider<List<ShareDialogItem>> newTransactionsProvider;

  /**
   * A view model obtained as a dependency of this one, resolved through its own provider on every
   * get().
   */
  private final Provider<OffersViewModel> offersViewModelProvider;

  private final Provider<AppSettingsStore> appSettingsStoreProvider;

  /**
   * Only assigns fields; no provider is called here.
   */
  public ShowCardFactory(Provider<CardInteractor> cardProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ConfigFacade> configFacadeProvider,
      Provider<WidgetPresenter> widgetPresenterProvider, Provider<ResourceManager> resourceManagerProvider,
      Provider<List<ShareDialogItem>> oldTransactionsProvider,
      Provider<List<ShareDialogItem>> newTransactionsProvider,
      Provider<OffersViewModel> offersViewModelProvider, Provider<AppSettingsStore> appSettingsStoreProvider) {
    this.cardProvider = cardProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.configFacadeProvider = configFacadeProvider;
    this.widgetPresenterProvider = widgetPresenterProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.oldTransactionsProvider = oldTransactionsProvider;
    this.newTransactionsProvider = newTransactionsProvider;
    this.offersViewModelProvider = offersViewModelProvider;
    this.appSettingsStoreProvider = appSettingsStoreProvider;
  }

  @Override
  public CardShareViewModel get() {
    // Resolves all nine providers in the declared order; each call creates a separate
    // CardShareViewModel.
    return new CardShareViewModel(cardProvider.get(), analyticsTrackerProvider.get(), configFacadeProvider.get(), widgetPresenterProvider.get(), resourceManagerProvider.get(), oldTransactionsProvider.get(), newTransactionsProvider.get(), offersViewModelProvider.get(), appSettingsStoreProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same nine parameters in the same order.
   */
  public static ShowCardFactory create(Provider<CardInteractor> cardProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ConfigFacade> configFacadeProvider,
      Provider<WidgetPresenter> widgetPresenterProvider, Provider<ResourceManager> resourceManagerProvider,
      Provider<List<ShareDialogItem>> oldTransactionsProvider,
      Provider<List<ShareDialogItem>> newTransactionsProvider,
      Provider<OffersViewModel> offersViewModelProvider, Provider<AppSettingsStore> appSettingsStoreProvider) {
    return new ShowCardFactory(cardProvider, analyticsTrackerProvider, configFacadeProvider, widgetPresenterProvider, resourceManagerProvider, oldTransactionsProvider, newTransactionsProvider, offersViewModelProvider, appSettingsStoreProvider);
  }
}
