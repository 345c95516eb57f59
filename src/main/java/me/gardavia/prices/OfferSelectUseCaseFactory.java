/*
 * Builds a new OfferSelectUseCase on each get() call from an OfferCheckFactory provider and a
 * PapersRepository provider.
 */
package me.gardavia.prices;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.papers.dao.PapersRepository;

public final class OfferSelectUseCaseFactory implements Factory<OfferSelectUseCase> {
  /**
   * This OfferCheckFactory is the type OfferCheckFactoryProvider produces; it is referenced by its
   * fully qualified name here.
   */
  private final Provider<me.gardavia.offers.check.OfferCheckFactory> offerCheckFactoryProvider;
  /**
   * PapersRepository is also requested for PersonalInfoRepository by CarPurchaseScreenFactory, so
   * any sharing between the two is decided by that provider's scope.
   */
  private final Provider<PapersRepository> papersRepositoryProvider;

  public OfferSelectUseCaseFactory(Provider<me.gardavia.offers.check.OfferCheckFactory> offerCheckFactoryProvider,
                                   Provider<PapersRepository> papersRepositoryProvider) {
    this.offerCheckFactoryProvider = offerCheckFactoryProvider;
    this.papersRepositoryProvider = papersRepositoryProvider;
  }

  public static OfferSelectUseCaseFactory create(Provider<me.gardavia.offers.check.OfferCheckFactory> offerCheckFactoryProvider,
                                                Provider<PapersRepository> papersRepositoryProvider) {
    return new OfferSelectUseCaseFactory(offerCheckFactoryProvider, papersRepositoryProvider);
  }

  @Override
  public OfferSelectUseCase get() {
    // The check factory is fetched before the papers repository, and both are passed by position
    // in that order.
    return new OfferSelectUseCase(
        offerCheckFactoryProvider.get(),
        papersRepositoryProvider.get()
    );
  }
}
