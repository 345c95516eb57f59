package me.gardavia.papers.dao;

/**
 * Builds a new PapersRepository on every get(); nothing is cached between calls.
 */
public final class PaperRepositoryFactory implements d.a.d_2<PapersRepository> {
  private final f.a.a_2<AddPaperViewModel> paperProvider;

  private final f.a.a_2<me.gardavia.indexing.AppIndexer> helperProvider;

  private final f.a.a_2<me.gardavia.repository.local.db.StorageManager> databaseProvider;

  public PaperRepositoryFactory(
      f.a.a_2<AddPaperViewModel> paperProvider,
      f.a.a_2<me.gardavia.indexing.AppIndexer> helperProvider,
      f.a.a_2<me.gardavia.repository.local.db.StorageManager> databaseProvider) {
    this.paperProvider = paperProvider;
    this.helperProvider = helperProvider;
    this.databaseProvider = databaseProvider;
  }

  public static PaperRepositoryFactory create(
      f.a.a_2<AddPaperViewModel> paperProvider,
      f.a.a_2<me.gardavia.indexing.AppIndexer> helperProvider,
      f.a.a_2<me.gardavia.repository.local.db.StorageManager> databaseProvider) {
    return new PaperRepositoryFactory(paperProvider, helperProvider, databaseProvider);
  }

  @Override
  public PapersRepository get() {
    // The view model and storage manager are resolved here, but the indexer provider itself is
    // passed to d.a.c_2.a instead of being resolved.
    return new PapersRepository(
        paperProvider.get(),
        d.a.c_2.a(helperProvider),
        databaseProvider.get());
  }
}
