/*
 * Dagger factory that creates a new BlobRepository on each get(). It pulls one instance from each
 * of its eight providers at that moment and passes them to the constructor in the order the fields
 * are declared.
 */
package me.gardavia.repository.local.files.blob;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;
import me.gardavia.data.files.DirectoryFileStore;
import me.gardavia.data.files.EncryptedFileStore;
import me.gardavia.data.files.UriFileResolver;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.repository.local.files.blob.processor.BlobProcessorFactory;

public final class BlobRepositoryFactory implements Factory<BlobRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<BlobProcessorFactory> blobCompressorProvider;

  private final Provider<Preferences> idGeneratorProvider;

  private final Provider<EncryptedFileStore> metadataStoreProvider;

  private final Provider<DirectoryFileStore> indexProvider;

  private final Provider<UriFileResolver> cleanerProvider;

  private final Provider<BlobWriter> blobStoreProvider;

  private final Provider<RxPreferencesHolder> keyStoreProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public BlobRepositoryFactory(Provider<Context> contextProvider,
      Provider<BlobProcessorFactory> blobCompressorProvider,
      Provider<Preferences> idGeneratorProvider,
      Provider<EncryptedFileStore> metadataStoreProvider,
      Provider<DirectoryFileStore> indexProvider, Provider<UriFileResolver> cleanerProvider,
      Provider<BlobWriter> blobStoreProvider,
      Provider<RxPreferencesHolder> keyStoreProvider) {
    this.contextProvider = contextProvider;
    this.blobCompressorProvider = blobCompressorProvider;
    this.idGeneratorProvider = idGeneratorProvider;
    this.metadataStoreProvider = metadataStoreProvider;
    this.indexProvider = indexProvider;
    this.cleanerProvider = cleanerProvider;
    this.blobStoreProvider = blobStoreProvider;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public BlobRepository get() {
    // Every get() calls all eight providers again. Whether the dependencies are shared or fresh
    // depends on each provider's scoping, but the BlobRepository itself is always new.
    return new BlobRepository(contextProvider.get(), blobCompressorProvider.get(), idGeneratorProvider.get(), metadataStoreProvider.get(), indexProvider.get(), cleanerProvider.get(), blobStoreProvider.get(), keyStoreProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same eight providers in the same
   * order.
   */
  public static BlobRepositoryFactory create(Provider<Context> contextProvider,
      Provider<BlobProcessorFactory> blobCompressorProvider,
      Provider<Preferences> idGeneratorProvider,
      Provider<EncryptedFileStore> metadataStoreProvider,
      Provider<DirectoryFileStore> indexProvider, Provider<UriFileResolver> cleanerProvider,
      Provider<BlobWriter> blobStoreProvider,
      Provider<RxPreferencesHolder> keyStoreProvider) {
    return new BlobRepositoryFactory(contextProvider, blobCompressorProvider, idGeneratorProvider, metadataStoreProvider, indexProvider, cleanerProvider, blobStoreProvider, keyStoreProvider);
  }
}
