/*
 * Stores seven dependency providers and builds a DocumentConverter from them each time one is
 * requested. The converter's collaborators are therefore looked up at call time, not when the
 * factory is made. The BlobDownloader it passes on is the same type that BackupCreatorFactory
 * hands to BackupCreator.
 */
package me.gardavia.domain.papers.converters;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.injection.cache.ExtractExpireDateUseCase;
import me.gardavia.prefill.PrefillCategories;
import me.gardavia.model.ConfigFacade;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.papers.sync.PaperRepository;
import me.gardavia.tags.TagRepository;
import me.gardavia.domain.sync.BlobDownloader;

/**
 * Supplies DocumentConverter, the first argument of ConverterRegistry. It takes seven providers,
 * all resolved anew on each get().
 */
public final class DocumentConverterFactory implements Factory<DocumentConverter> {
  /**
   * Despite its name, documentStore holds the ConfigFacade provider, which is the first
   * constructor argument.
   */
  private final Provider<ConfigFacade> documentStore;

  private final Provider<TagRepository> paperRenderer;

  private final Provider<PrefillCategories> fileCompressor;

  private final Provider<BlobDownloader> syncEngine;

  /**
   * logger holds the ResourceManager provider, which is passed fifth. Nothing in this factory
   * logs.
   */
  private final Provider<ResourceManager> logger;

  /**
   * networkConfig holds the ExtractExpireDateUseCase provider, which is passed sixth.
   */
  private final Provider<ExtractExpireDateUseCase> networkConfig;

  /**
   * paperUploader holds the PaperRepository provider, which is the seventh and last argument.
   */
  private final Provider<PaperRepository> paperUploader;

  public DocumentConverterFactory(
      Provider<ConfigFacade> documentStore,
      Provider<TagRepository> paperRenderer,
      Provider<PrefillCategories> fileCompressor,
      Provider<BlobDownloader> syncEngine,
      Provider<ResourceManager> logger,
      Provider<ExtractExpireDateUseCase> networkConfig,
      Provider<PaperRepository> paperUploader) {
    this.documentStore = documentStore;
    this.paperRenderer = paperRenderer;
    this.fileCompressor = fileCompressor;
    this.syncEngine = syncEngine;
    this.logger = logger;
    this.networkConfig = networkConfig;
    this.paperUploader = paperUploader;
  }

  /**
   * Takes the same seven arguments in the same order as the constructor. All seven provider types
   * differ, so passing two of them in swapped positions fails to compile rather than mixing up
   * dependencies.
   */
  public static DocumentConverterFactory create(
      Provider<ConfigFacade> documentStore,
      Provider<TagRepository> paperRenderer,
      Provider<PrefillCategories> fileCompressor,
      Provider<BlobDownloader> syncEngine,
      Provider<ResourceManager> logger,
      Provider<ExtractExpireDateUseCase> networkConfig,
      Provider<PaperRepository> paperUploader) {
    return new DocumentConverterFactory(
        documentStore,
        paperRenderer,
        fileCompressor,
        syncEngine,
        logger,
        networkConfig,
        paperUploader);
  }

  @Override
  public DocumentConverter get() {
    // Order must match DocumentConverter's constructor. paperRenderer holds the TagRepository,
    // fileCompressor the PrefillCategories and syncEngine the BlobDownloader. Unlike
    // BankCardConverter, the PaperRepository comes last here, after ExtractExpireDateUseCase.
    return new DocumentConverter(
        documentStore.get(),
        paperRenderer.get(),
        fileCompressor.get(),
        syncEngine.get(),
        logger.get(),
        networkConfig.get(),
        paperUploader.get());
  }
}
