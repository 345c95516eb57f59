/*
 * Builds OfferManager from six providers: a ConfigRepository, a StatsStore, a StorageManager, a
 * Gson instance, an OfferSelectUseCase and an OfferCompiler. The last two are the types that
 * OfferSelectUseCaseFactory and OfferCompilerFactory build. Those in turn need an
 * OfferCheckFactory, a PapersRepository and a VehicleQuoteUseCase, so where the bindings are
 * unscoped, one get() here creates that whole chain anew. Each call returns a new OfferManager.
 */
package me.gardavia.prices;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.di.modules.ConfigRepository;
import me.gardavia.services.factory.StatsStore;
import me.gardavia.repository.local.db.StorageManager;

public final class OfferManagerFactory implements Factory<OfferManager> {
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<StatsStore> statsStoreProvider;
  private final Provider<StorageManager> storageManagerProvider;
  /**
   * The factory passes along whatever Gson the provider returns and applies no configuration of
   * its own.
   */
  private final Provider<Gson> gsonProvider;
  private final Provider<OfferSelectUseCase> offerSelectUseCaseProvider;
  /**
   * Held as a provider rather than an instance, so the compiler is resolved only when get() runs,
   * not when this factory is created.
   */
  private final Provider<OfferCompiler> offerCompilerProvider;

  public OfferManagerFactory(Provider<ConfigRepository> configRepositoryProvider,
                               Provider<StatsStore> statsStoreProvider,
                               Provider<StorageManager> storageManagerProvider,
                               Provider<Gson> gsonProvider,
                               Provider<OfferSelectUseCase> offerSelectUseCaseProvider,
                               Provider<OfferCompiler> offerCompilerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.statsStoreProvider = statsStoreProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.gsonProvider = gsonProvider;
    this.offerSelectUseCaseProvider = offerSelectUseCaseProvider;
    this.offerCompilerProvider = offerCompilerProvider;
  }

  public static OfferManagerFactory create(Provider<ConfigRepository> configRepositoryProvider,
                                             Provider<StatsStore> statsStoreProvider,
                                             Provider<StorageManager> storageManagerProvider,
                                             Provider<Gson> gsonProvider,
                                             Provider<OfferSelectUseCase> offerSelectUseCaseProvider,
                                             Provider<OfferCompiler> offerCompilerProvider) {
    return new OfferManagerFactory(configRepositoryProvider, statsStoreProvider, storageManagerProvider, gsonProvider, offerSelectUseCaseProvider, offerCompilerProvider);
  }

  @Override
  public OfferManager get() {
    // Arguments are evaluated left to right, so the OfferCompiler provider runs last; if it
    // throws, the five earlier results go unused and no OfferManager is created.
    return new OfferManager(
        configRepositoryProvider.get(),
        statsStoreProvider.get(),
        storageManagerProvider.get(),
        gsonProvider.get(),
        offerSelectUseCaseProvider.get(),
        offerCompilerProvider.get()
    );
  }
}
