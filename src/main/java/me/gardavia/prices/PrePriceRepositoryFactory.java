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
  private final Provider<me.gardavia.offers.check.OfferCheckFactory> sourceProvider;
  private final Provider<PapersRepository> mapperProvider;

  public PrePriceRepositoryFactory(Provider<me.gardavia.offers.check.OfferCheckFactory> sourceProvider,
                                   Provider<PapersRepository> mapperProvider) {
    this.sourceProvider = sourceProvider;
    this.mapperProvider = mapperProvider;
  }

  public static PrePriceRepositoryFactory create(Provider<me.gardavia.offers.check.OfferCheckFactory> sourceProvider,
                                                Provider<PapersRepository> mapperProvider) {
    return new PrePriceRepositoryFactory(sourceProvider, mapperProvider);
  }

  /**
   * Returns a new use case on every call.
   */
  @Override
  public OfferSelectUseCase get() {
    return new OfferSelectUseCase(
        sourceProvider.get(),
        mapperProvider.get()
    );
  }
}
