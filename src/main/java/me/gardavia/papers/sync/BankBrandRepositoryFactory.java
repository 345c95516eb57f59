/*
 * Lets dependency injection build a PaperRepository from a StorageManager and a
 * PapersModelNotifier, each taken from its provider when get is called. Every get creates a new
 * repository, and the static create only stores the two providers without resolving them.
 */
package me.gardavia.papers.sync;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.papers.dao.PapersModelNotifier;
import me.gardavia.repository.local.db.StorageManager;

public final class BankBrandRepositoryFactory implements Factory<PaperRepository> {
  private final Provider<StorageManager> databaseProvider;

  private final Provider<PapersModelNotifier> mapperProvider;

  public BankBrandRepositoryFactory(
      Provider<StorageManager> databaseProvider,
      Provider<PapersModelNotifier> mapperProvider) {
    this.databaseProvider = databaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PaperRepository get() {
    return new PaperRepository(databaseProvider.get(), mapperProvider.get());
  }

  public static BankBrandRepositoryFactory create(Provider<StorageManager> databaseProvider,
      Provider<PapersModelNotifier> mapperProvider) {
    return new BankBrandRepositoryFactory(databaseProvider, mapperProvider);
  }
}
