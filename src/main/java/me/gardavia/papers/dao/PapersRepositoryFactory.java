/*
 * Dagger factory that builds a new PapersRepository on each get(), taking a notifier and a storage
 * manager from their providers and wrapping the indexer provider in a lazy handle.
 */
package me.gardavia.papers.dao;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PapersRepositoryFactory implements Factory<PapersRepository> {
  private final Provider<PapersModelNotifier> paperProvider;

  /**
   * Kept as a Provider so get() can pass it to DoubleCheck.lazy, which defers creating the indexer
   * until the repository first asks for it.
   */
  private final Provider<me.gardavia.indexing.AppIndexer> helperProvider;

  private final Provider<me.gardavia.repository.local.db.StorageManager> databaseProvider;

  public PapersRepositoryFactory(
      Provider<PapersModelNotifier> paperProvider,
      Provider<me.gardavia.indexing.AppIndexer> helperProvider,
      Provider<me.gardavia.repository.local.db.StorageManager> databaseProvider) {
    this.paperProvider = paperProvider;
    this.helperProvider = helperProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Static counterpart of the constructor; it only stores the three providers and resolves none of
   * them.
   */
  public static PapersRepositoryFactory create(
      Provider<PapersModelNotifier> paperProvider,
      Provider<me.gardavia.indexing.AppIndexer> helperProvider,
      Provider<me.gardavia.repository.local.db.StorageManager> databaseProvider) {
    return new PapersRepositoryFactory(paperProvider, helperProvider, databaseProvider);
  }

  @Override
  public PapersRepository get() {
    // The notifier and storage manager are resolved here, but the indexer provider itself is
    // passed to DoubleCheck.lazy instead of being resolved.
    return new PapersRepository(
        paperProvider.get(),
        DoubleCheck.lazy(helperProvider),
        databaseProvider.get());
  }
}
