/*
 * Assembles CardEditViewModel instances from seven dependencies: a card interactor, a paper brands
 * repository, an analytics tracker, a resource manager, a loyalty programs repository, an app
 * settings store and a preferences holder. Each is held as a provider and resolved inside get(),
 * so building the factory creates none of them. The constructor, the static create and get() all
 * use one fixed parameter order, and all three must be kept in step.
 */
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

public final class EditCardFactory implements Factory<CardEditViewModel> {
  private final Provider<CardInteractor> cardProvider;

  /**
   * The field named bankProvider supplies the PaperBrandsRepository.
   */
  private final Provider<PaperBrandsRepository> bankProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<LoyaltyProgramsRepository> loyaltyProgramsRepositoryProvider;

  private final Provider<AppSettingsStore> appSettingsStoreProvider;

  private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

  /**
   * Stores all seven providers without calling them; the order here must match create below.
   */
  public EditCardFactory(Provider<CardInteractor> cardProvider,
      Provider<PaperBrandsRepository> bankProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<LoyaltyProgramsRepository> loyaltyProgramsRepositoryProvider, Provider<AppSettingsStore> appSettingsStoreProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    this.cardProvider = cardProvider;
    this.bankProvider = bankProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.loyaltyProgramsRepositoryProvider = loyaltyProgramsRepositoryProvider;
    this.appSettingsStoreProvider = appSettingsStoreProvider;
    this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
  }

  @Override
  public CardEditViewModel get() {
    // Queries the seven providers in constructor order and returns a new view model on each call.
    // Adding a dependency means updating the field list, the constructor, create and this call
    // together.
    return new CardEditViewModel(cardProvider.get(), bankProvider.get(), analyticsTrackerProvider.get(), resourceManagerProvider.get(), loyaltyProgramsRepositoryProvider.get(), appSettingsStoreProvider.get(), rxPreferencesHolderProvider.get());
  }

  /**
   * Static wrapper that forwards the seven providers unchanged.
   */
  public static EditCardFactory create(Provider<CardInteractor> cardProvider,
      Provider<PaperBrandsRepository> bankProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<LoyaltyProgramsRepository> loyaltyProgramsRepositoryProvider, Provider<AppSettingsStore> appSettingsStoreProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    return new EditCardFactory(cardProvider, bankProvider, analyticsTrackerProvider, resourceManagerProvider, loyaltyProgramsRepositoryProvider, appSettingsStoreProvider, rxPreferencesHolderProvider);
  }
}
