package me.gardavia.prices;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.di.modules.ConfigRepository;
import me.gardavia.services.factory.StatsStore;
import me.gardavia.repository.local.db.StorageManager;

/**
 * Assembles an OfferManager from six dependencies, among them the OfferSelectUseCase and
 * OfferCompiler types that other factories in this package produce.
 */
public final class PrePriceScreenFactory implements Factory<OfferManager> {
  private final Provider<ConfigRepository> documentsProvider;
  private final Provider<StatsStore> productsProvider;
  private final Provider<StorageManager> databaseProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<OfferSelectUseCase> repositoryProvider;
  private final Provider<OfferCompiler> prePriceHolderProvider;

  /**
   * Providers are stored without a null check, so a null one fails with a NullPointerException on
   * the first get(), not here.
   */
  public PrePriceScreenFactory(Provider<ConfigRepository> documentsProvider,
                               Provider<StatsStore> productsProvider,
                               Provider<StorageManager> databaseProvider,
                               Provider<Gson> gsonProvider,
                               Provider<OfferSelectUseCase> repositoryProvider,
                               Provider<OfferCompiler> prePriceHolderProvider) {
    this.documentsProvider = documentsProvider;
    this.productsProvider = productsProvider;
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
    this.repositoryProvider = repositoryProvider;
    this.prePriceHolderProvider = prePriceHolderProvider;
  }

  public static PrePriceScreenFactory create(Provider<ConfigRepository> documentsProvider,
                                             Provider<StatsStore> productsProvider,
                                             Provider<StorageManager> databaseProvider,
                                             Provider<Gson> gsonProvider,
                                             Provider<OfferSelectUseCase> repositoryProvider,
                                             Provider<OfferCompiler> prePriceHolderProvider) {
    return new PrePriceScreenFactory(documentsProvider, productsProvider, databaseProvider, gsonProvider, repositoryProvider, prePriceHolderProvider);
  }

  /**
   * Providers are queried in declaration order, so any dependency whose construction has side
   * effects is built in that order. The six types differ, so reordered arguments fail to compile
   * instead of miswiring.
   */
  @Override
  public OfferManager get() {
    return new OfferManager(
        documentsProvider.get(),
        productsProvider.get(),
        databaseProvider.get(),
        gsonProvider.get(),
        repositoryProvider.get(),
        prePriceHolderProvider.get()
    );
  }
}
