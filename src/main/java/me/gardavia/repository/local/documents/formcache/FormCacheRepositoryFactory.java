/*
 * Dagger factory that builds a new FormCacheRepository on every get(), calling each of its three
 * providers at that moment rather than in the constructor. create is a static shortcut for the
 * constructor.
 */
package me.gardavia.repository.local.documents.formcache;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.repository.local.db.AppDatabase;
import me.gardavia.repository.local.db.StorageManager;

public final class FormCacheRepositoryFactory implements Factory<FormCacheRepository> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<StorageManager> cacheDaoProvider;

  private final Provider<RxPreferencesHolder> keyStoreProvider;

  public FormCacheRepositoryFactory(Provider<AppDatabase> databaseProvider,
      Provider<StorageManager> cacheDaoProvider,
      Provider<RxPreferencesHolder> keyStoreProvider) {
    this.databaseProvider = databaseProvider;
    this.cacheDaoProvider = cacheDaoProvider;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public FormCacheRepository get() {
    // Arguments go in the order AppDatabase, StorageManager, RxPreferencesHolder, which is the
    // FormCacheRepository constructor's parameter order.
    return new FormCacheRepository(databaseProvider.get(), cacheDaoProvider.get(), keyStoreProvider.get());
  }

  public static FormCacheRepositoryFactory create(Provider<AppDatabase> databaseProvider,
      Provider<StorageManager> cacheDaoProvider,
      Provider<RxPreferencesHolder> keyStoreProvider) {
    return new FormCacheRepositoryFactory(databaseProvider, cacheDaoProvider, keyStoreProvider);
  }
}
