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

/**
 * Builds a CardShareViewModel from nine providers. Each get() returns a new view model and queries
 * every provider again.
 */
public final class ShowCardFactory implements Factory<CardShareViewModel> {
  private final Provider<CardInteractor> cardProvider;

  private final Provider<AnalyticsTracker> modelProvider;

  private final Provider<ConfigFacade> bankProvider;

  private final Provider<WidgetPresenter> accountProvider;

  private final Provider<ResourceManager> loaderProvider;

  /**
   * Has the same type as newTransactionsProvider, so the compiler cannot catch the two being
   * swapped.
   */
  private final Provider<List<ShareDialogItem>> oldTransactionsProvider;

  private final Provider<List<ShareDialogItem>> newTransactionsProvider;

  private final Provider<OffersViewModel> screenProvider;

  private final Provider<AppSettingsStore> formatProvider;

  public ShowCardFactory(Provider<CardInteractor> cardProvider,
      Provider<AnalyticsTracker> modelProvider, Provider<ConfigFacade> bankProvider,
      Provider<WidgetPresenter> accountProvider, Provider<ResourceManager> loaderProvider,
      Provider<List<ShareDialogItem>> oldTransactionsProvider,
      Provider<List<ShareDialogItem>> newTransactionsProvider,
      Provider<OffersViewModel> screenProvider, Provider<AppSettingsStore> formatProvider) {
    this.cardProvider = cardProvider;
    this.modelProvider = modelProvider;
    this.bankProvider = bankProvider;
    this.accountProvider = accountProvider;
    this.loaderProvider = loaderProvider;
    this.oldTransactionsProvider = oldTransactionsProvider;
    this.newTransactionsProvider = newTransactionsProvider;
    this.screenProvider = screenProvider;
    this.formatProvider = formatProvider;
  }

  @Override
  public CardShareViewModel get() {
    // oldTransactionsProvider must feed the sixth argument and newTransactionsProvider the
    // seventh. Exchanging them still compiles but hands each list to the other's slot.
    return new CardShareViewModel(cardProvider.get(), modelProvider.get(), bankProvider.get(), accountProvider.get(), loaderProvider.get(), oldTransactionsProvider.get(), newTransactionsProvider.get(), screenProvider.get(), formatProvider.get());
  }

  /**
   * Callers must pass the two List<ShareDialogItem> providers in the same old-then-new order.
   */
  public static ShowCardFactory create(Provider<CardInteractor> cardProvider,
      Provider<AnalyticsTracker> modelProvider, Provider<ConfigFacade> bankProvider,
      Provider<WidgetPresenter> accountProvider, Provider<ResourceManager> loaderProvider,
      Provider<List<ShareDialogItem>> oldTransactionsProvider,
      Provider<List<ShareDialogItem>> newTransactionsProvider,
      Provider<OffersViewModel> screenProvider, Provider<AppSettingsStore> formatProvider) {
    return new ShowCardFactory(cardProvider, modelProvider, bankProvider, accountProvider, loaderProvider, oldTransactionsProvider, newTransactionsProvider, screenProvider, formatProvider);
  }
}
