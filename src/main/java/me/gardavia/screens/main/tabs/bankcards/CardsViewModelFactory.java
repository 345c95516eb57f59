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
 * Dagger factory for CardsViewModel. It stores providers so that dependencies are looked up only
 * when get() is called.
 */
public final class CardsViewModelFactory implements Factory<CardsViewModel> {
  private final Provider<DocumentListInteractor> paperFileStore;

  private final Provider<PaperBrandsRepository> imageLoader;

  private final Provider<ReviewPromptPolicy> syncRepository;

  private final Provider<AnalyticsTracker> appScope;

  private final Provider<AppSettingsStore> paperSectionStore;

  private final Provider<Preferences> profileStore;

  private final Provider<RxPreferencesHolder> router;

  public CardsViewModelFactory(
      Provider<DocumentListInteractor> paperFileStore,
      Provider<PaperBrandsRepository> imageLoader,
      Provider<ReviewPromptPolicy> syncRepository,
      Provider<AnalyticsTracker> appScope,
      Provider<AppSettingsStore> paperSectionStore,
      Provider<Preferences> profileStore,
      Provider<RxPreferencesHolder> router) {
    this.paperFileStore = paperFileStore;
    this.imageLoader = imageLoader;
    this.syncRepository = syncRepository;
    this.appScope = appScope;
    this.paperSectionStore = paperSectionStore;
    this.profileStore = profileStore;
    this.router = router;
  }

  /**
   * Mirrors the constructor's seven parameters in the same order. Each type is distinct, so a
   * misordered call cannot compile.
   */
  public static CardsViewModelFactory create(
      Provider<DocumentListInteractor> paperFileStore,
      Provider<PaperBrandsRepository> imageLoader,
      Provider<ReviewPromptPolicy> syncRepository,
      Provider<AnalyticsTracker> appScope,
      Provider<AppSettingsStore> paperSectionStore,
      Provider<Preferences> profileStore,
      Provider<RxPreferencesHolder> router) {
    return new CardsViewModelFactory(
        paperFileStore,
        imageLoader,
        syncRepository,
        appScope,
        paperSectionStore,
        profileStore,
        router);
  }

  /**
   * Returns a new CardsViewModel on every call. Arguments follow the CardsViewModel constructor
   * order.
   */
  @Override
  public CardsViewModel get() {
    return new CardsViewModel(
        paperFileStore.get(),
        imageLoader.get(),
        syncRepository.get(),
        appScope.get(),
        paperSectionStore.get(),
        profileStore.get(),
        router.get());
  }
}
