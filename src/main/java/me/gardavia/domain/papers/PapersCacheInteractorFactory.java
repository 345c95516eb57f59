/*
 * Supplies PapersCacheInteractor, combining a ConfigFacade with the same two repository types
 * PapersCacheCleanerFactory uses. The three providers are stored at construction and read only
 * when get runs. get builds a new interactor each time.
 */
package me.gardavia.domain.papers;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.model.ConfigFacade;
import me.gardavia.repository.local.documents.formcache.FormCacheRepository;
import me.gardavia.repository.local.files.blob.BlobRepository;

public final class PapersCacheInteractorFactory implements Factory<PapersCacheInteractor> {
  private final Provider<ConfigFacade> documentStore;

  private final Provider<FormCacheRepository> documentDao;

  private final Provider<BlobRepository> blobStore;

  public PapersCacheInteractorFactory(
      Provider<ConfigFacade> documentStore,
      Provider<FormCacheRepository> documentDao,
      Provider<BlobRepository> blobStore) {
    this.documentStore = documentStore;
    this.documentDao = documentDao;
    this.blobStore = blobStore;
  }

  /**
   * Static creation path that forwards the providers unchanged, in the same order as the public
   * constructor. Nothing is resolved yet, so creating the factory has no effect on the
   * ConfigFacade or either repository.
   */
  public static PapersCacheInteractorFactory create(
      Provider<ConfigFacade> documentStore,
      Provider<FormCacheRepository> documentDao,
      Provider<BlobRepository> blobStore) {
    return new PapersCacheInteractorFactory(documentStore, documentDao, blobStore);
  }

  @Override
  public PapersCacheInteractor get() {
    // Order is config facade, form cache, then blob repository. The two repositories come in the
    // reverse of PapersCacheCleanerFactory's order.
    return new PapersCacheInteractor(documentStore.get(), documentDao.get(), blobStore.get());
  }
}
