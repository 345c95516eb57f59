package me.gardavia.prices;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.papers.dao.PapersRepository;

/**
 * Builds an OfferSelectUseCase from an OfferCheckFactory and the papers repository.
 */
public final class PrePriceRepositoryFactory implements Factory<OfferSelectUseCase> {
  /**
   * This OfferCheckFactory is the type PrePriceSourceFactory produces; it is referenced by its
   * fully qualified name here.
   */
  private final Provider<me.gardavia.offers.check.OfferCheckFactory> offerCheckFactoryProvider;
  private final Provider<PapersRepository> papersRepositoryProvider;

  public PrePriceRepositoryFactory(Provider<me.gardavia.offers.check.OfferCheckFactory> offerCheckFactoryProvider,
                                   Provider<PapersRepository> papersRepositoryProvider) {
    this.offerCheckFactoryProvider = offerCheckFactoryProvider;
    this.papersRepositoryProvider = papersRepositoryProvider;
  }

  public static PrePriceRepositoryFactory create(Provider<me.gardavia.offers.check.OfferCheckFactory> offerCheckFactoryProvider,
                                                Provider<PapersRepository> papersRepositoryProvider) {
    return new PrePriceRepositoryFactory(offerCheckFactoryProvider, papersRepositoryProvider);
  }

  /**
   * Returns a new use case on every call.
   */
  @Override
  public OfferSelectUseCase get() {
    return new OfferSelectUseCase(
        offerCheckFactoryProvider.get(),
        papersRepositoryProvider.get()
    );
  }
}
