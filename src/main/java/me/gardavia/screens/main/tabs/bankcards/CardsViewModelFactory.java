/*
 * Builds CardsViewModel instances for Dagger by holding seven providers and resolving each of them
 * only when get() is called. Building the factory, directly or through create(), just stores the
 * providers, so nothing in the graph is touched until a view model is requested.
 */
package me.gardavia.screens.main.tabs.bankcards;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.currency.PaperBrandsRepository;
import me.gardavia.documents.DocumentListInteractor;
import me.gardavia.orders.Preferences;
import me.gardavia.core.review.ReviewPromptPolicy;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.screens.main.bankcards.CardsViewModel;
import me.gardavia.services.factory.AppSettingsStore;

/**
 * Implements Dagger's Factory contract, so the graph calls get() whenever a CardsViewModel is
 * needed. The factory keeps no state beyond the provider references.
 */
public final class CardsViewModelFactory implements Factory<CardsViewModel> {
  private final Provider<DocumentListInteractor> documentListInteractorProvider;

  private final Provider<PaperBrandsRepository> paperBrandsRepositoryProvider;

  private final Provider<ReviewPromptPolicy> reviewPromptPolicyProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AppSettingsStore> appSettingsStoreProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

  /**
   * Stores the providers as given, without null checks; a null provider surfaces only later, as a
   * NullPointerException inside get().
   */
  public CardsViewModelFactory(
      Provider<DocumentListInteractor> documentListInteractorProvider,
      Provider<PaperBrandsRepository> paperBrandsRepositoryProvider,
      Provider<ReviewPromptPolicy> reviewPromptPolicyProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AppSettingsStore> appSettingsStoreProvider,
      Provider<Preferences> preferencesProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    this.documentListInteractorProvider = documentListInteractorProvider;
    this.paperBrandsRepositoryProvider = paperBrandsRepositoryProvider;
    this.reviewPromptPolicyProvider = reviewPromptPolicyProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.appSettingsStoreProvider = appSettingsStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
  }

  /**
   * Static entry point equivalent to the constructor; each call makes a separate factory, with no
   * caching of earlier ones.
   */
  public static CardsViewModelFactory create(
      Provider<DocumentListInteractor> documentListInteractorProvider,
      Provider<PaperBrandsRepository> paperBrandsRepositoryProvider,
      Provider<ReviewPromptPolicy> reviewPromptPolicyProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AppSettingsStore> appSettingsStoreProvider,
      Provider<Preferences> preferencesProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    return new CardsViewModelFactory(
        documentListInteractorProvider,
        paperBrandsRepositoryProvider,
        reviewPromptPolicyProvider,
        analyticsTrackerProvider,
        appSettingsStoreProvider,
        preferencesProvider,
        rxPreferencesHolderProvider);
  }

  @Override
  public CardsViewModel get() {
    // Resolves all seven providers in declaration order and passes them positionally, so this
    // order must match the CardsViewModel constructor; whether a provider hands out a fresh or a
    // shared instance depends on its binding scope, not on this code.
    return new CardsViewModel(
        documentListInteractorProvider.get(),
        paperBrandsRepositoryProvider.get(),
        reviewPromptPolicyProvider.get(),
        analyticsTrackerProvider.get(),
        appSettingsStoreProvider.get(),
        preferencesProvider.get(),
        rxPreferencesHolderProvider.get());
  }
}
