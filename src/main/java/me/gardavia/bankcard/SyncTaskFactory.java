/*
 * Builds a CardInteractor from eleven injected dependencies, each held as a Provider so that
 * nothing is resolved until an instance is requested. The constructor and the static create method
 * only store the providers. get then asks every provider for its value and passes the results to
 * the CardInteractor constructor. Each call to get returns a new CardInteractor. Whether its
 * dependencies are shared between instances depends on how each provider behaves.
 */
package me.gardavia.bankcard;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.papers.sync.PaperRepository;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.di2.OldDataCache;
import me.gardavia.remote.api2.service.brand.BrandRepository;
import me.gardavia.domain.sync.SyncOrchestrator;
import me.gardavia.injection.cache.ExtractExpireDateUseCase;
import me.gardavia.currency.LoyaltyProgramsRepository;
import me.gardavia.currency.PaperBrandUpdater;
import me.gardavia.orders.Preferences;

/**
 * CacheManagerFactory in the cache package is a Factory of ExtractExpireDateUseCase, so it can
 * serve as the expireDateUseCase provider here.
 */
public final class SyncTaskFactory implements Factory<CardInteractor> {
  private final Provider<PapersRepository> papersRepository;

  private final Provider<PaperRepository> paperRepository;

  private final Provider<BrandRepository> brandRepository;

  private final Provider<ResourceManager> resourceManager;

  private final Provider<OldDataCache> oldDataCache;

  private final Provider<SyncOrchestrator> syncOrchestrator;

  private final Provider<PaperBrandUpdater> paperBrandUpdater;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<Preferences> preferences;

  private final Provider<ExtractExpireDateUseCase> expireDateUseCase;

  private final Provider<LoyaltyProgramsRepository> loyaltyProgramsRepository;

  /**
   * Stores the providers without calling them, so building the factory cannot fail because of a
   * dependency. A null provider is accepted here and only surfaces as a NullPointerException on
   * the first get.
   */
  public SyncTaskFactory(
      Provider<PapersRepository> papersRepository,
      Provider<PaperRepository> paperRepository,
      Provider<BrandRepository> brandRepository,
      Provider<ResourceManager> resourceManager,
      Provider<OldDataCache> oldDataCache,
      Provider<SyncOrchestrator> syncOrchestrator,
      Provider<PaperBrandUpdater> paperBrandUpdater,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<Preferences> preferences,
      Provider<ExtractExpireDateUseCase> expireDateUseCase,
      Provider<LoyaltyProgramsRepository> loyaltyProgramsRepository) {
    this.papersRepository = papersRepository;
    this.paperRepository = paperRepository;
    this.brandRepository = brandRepository;
    this.resourceManager = resourceManager;
    this.oldDataCache = oldDataCache;
    this.syncOrchestrator = syncOrchestrator;
    this.paperBrandUpdater = paperBrandUpdater;
    this.analyticsTracker = analyticsTracker;
    this.preferences = preferences;
    this.expireDateUseCase = expireDateUseCase;
    this.loyaltyProgramsRepository = loyaltyProgramsRepository;
  }

  /**
   * Gives the same result as the constructor and takes the parameters in the identical order, so
   * callers can switch between the two without reordering arguments.
   */
  public static SyncTaskFactory create(
      Provider<PapersRepository> papersRepository,
      Provider<PaperRepository> paperRepository,
      Provider<BrandRepository> brandRepository,
      Provider<ResourceManager> resourceManager,
      Provider<OldDataCache> oldDataCache,
      Provider<SyncOrchestrator> syncOrchestrator,
      Provider<PaperBrandUpdater> paperBrandUpdater,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<Preferences> preferences,
      Provider<ExtractExpireDateUseCase> expireDateUseCase,
      Provider<LoyaltyProgramsRepository> loyaltyProgramsRepository) {
    return new SyncTaskFactory(
        papersRepository,
        paperRepository,
        brandRepository,
        resourceManager,
        oldDataCache,
        syncOrchestrator,
        paperBrandUpdater,
        analyticsTracker,
        preferences,
        expireDateUseCase,
        loyaltyProgramsRepository);
  }

  @Override
  public CardInteractor get() {
    // Java evaluates arguments left to right, so the providers run in exactly this order; if one
    // throws, the later ones are never asked and no CardInteractor is made. The order must follow
    // the CardInteractor constructor's parameters. Adding or moving a dependency therefore means
    // updating the field, both constructor lists, create and this call together.
    return new CardInteractor(
        papersRepository.get(),
        paperRepository.get(),
        brandRepository.get(),
        resourceManager.get(),
        oldDataCache.get(),
        syncOrchestrator.get(),
        paperBrandUpdater.get(),
        analyticsTracker.get(),
        preferences.get(),
        expireDateUseCase.get(),
        loyaltyProgramsRepository.get());
  }
}
