package me.gardavia.screens.main.tabs.cards.cards.edit;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.currency.LoyaltyProgramsRepository;
import me.gardavia.currency.PaperBrandsRepository;
import me.gardavia.bankcard.CardInteractor;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.services.factory.AppSettingsStore;
import me.gardavia.data.paper.RxPreferencesHolder;

/**
 * Builds a CardEditViewModel from seven dependencies. Every get() calls all seven providers and
 * returns a new view model.
 */
public final class EditCardFactory implements Factory<CardEditViewModel> {
  private final Provider<CardInteractor> cardProvider;

  private final Provider<PaperBrandsRepository> bankProvider;

  private final Provider<AnalyticsTracker> modelProvider;

  private final Provider<ResourceManager> loaderProvider;

  private final Provider<LoyaltyProgramsRepository> typeProvider;

  private final Provider<AppSettingsStore> formatProvider;

  private final Provider<RxPreferencesHolder> clientProvider;

  public EditCardFactory(Provider<CardInteractor> cardProvider,
      Provider<PaperBrandsRepository> bankProvider, Provider<AnalyticsTracker> modelProvider,
      Provider<ResourceManager> loaderProvider,
      Provider<LoyaltyProgramsRepository> typeProvider, Provider<AppSettingsStore> formatProvider,
      Provider<RxPreferencesHolder> clientProvider) {
    this.cardProvider = cardProvider;
    this.bankProvider = bankProvider;
    this.modelProvider = modelProvider;
    this.loaderProvider = loaderProvider;
    this.typeProvider = typeProvider;
    this.formatProvider = formatProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CardEditViewModel get() {
    // Argument order must stay card interactor, paper brands, analytics, resource manager, loyalty
    // programs, app settings, preferences holder. All seven types differ, so a misordering fails
    // to compile.
    return new CardEditViewModel(cardProvider.get(), bankProvider.get(), modelProvider.get(), loaderProvider.get(), typeProvider.get(), formatProvider.get(), clientProvider.get());
  }

  /**
   * Parameter order mirrors the constructor because callers pass the providers positionally.
   */
  public static EditCardFactory create(Provider<CardInteractor> cardProvider,
      Provider<PaperBrandsRepository> bankProvider, Provider<AnalyticsTracker> modelProvider,
      Provider<ResourceManager> loaderProvider,
      Provider<LoyaltyProgramsRepository> typeProvider, Provider<AppSettingsStore> formatProvider,
      Provider<RxPreferencesHolder> clientProvider) {
    return new EditCardFactory(cardProvider, bankProvider, modelProvider, loaderProvider, typeProvider, formatProvider, clientProvider);
  }
}
