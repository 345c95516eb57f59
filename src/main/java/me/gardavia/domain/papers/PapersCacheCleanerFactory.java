/*
 * Creates a PapersCacheCleaner from a blob repository and a form-cache repository, one provider
 * each. A new cleaner is built on every get call.
 */
package me.gardavia.domain.papers;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.repository.local.documents.formcache.FormCacheRepository;
import me.gardavia.repository.local.files.blob.BlobRepository;

public final class PapersCacheCleanerFactory implements Factory<PapersCacheCleaner> {
  private final Provider<BlobRepository> blobStore;

  private final Provider<FormCacheRepository> documentDao;

  public PapersCacheCleanerFactory(
      Provider<BlobRepository> blobStore, Provider<FormCacheRepository> documentDao) {
    this.blobStore = blobStore;
    this.documentDao = documentDao;
  }

  public static PapersCacheCleanerFactory create(
      Provider<BlobRepository> blobStore, Provider<FormCacheRepository> documentDao) {
    return new PapersCacheCleanerFactory(blobStore, documentDao);
  }

  /**
   * The constructor takes the blob repository, then the form cache. Providers are read only here,
   * not at construction, so they are not touched until the first get.
   */
  @Override
  public PapersCacheCleaner get() {
    return new PapersCacheCleaner(blobStore.get(), documentDao.get());
  }
}
