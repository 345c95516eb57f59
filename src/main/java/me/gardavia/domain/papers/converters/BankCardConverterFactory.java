/*
 * Supplies BankCardConverter from five providers of distinct types: a config facade, a paper
 * repository, a resource manager, an expiry-date use case and a loyalty programs repository. The
 * factory stores them when it is built and resolves them only inside get(), producing a new
 * converter on each call and keeping no state between calls.
 */
package me.gardavia.domain.papers.converters;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.injection.cache.ExtractExpireDateUseCase;
import me.gardavia.currency.LoyaltyProgramsRepository;
import me.gardavia.model.ConfigFacade;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.papers.sync.PaperRepository;

/**
 * Supplies BankCardConverter, which is the second argument ConverterRegistryFactory passes to
 * ConverterRegistry.
 */
public final class BankCardConverterFactory implements Factory<BankCardConverter> {
  private final Provider<ConfigFacade> documentStore;

  /**
   * Holds PaperRepository from the papers.sync package, a different type from the PapersRepository
   * that the domain.papers factories use.
   */
  private final Provider<PaperRepository> paperUploader;

  private final Provider<ResourceManager> logger;

  private final Provider<ExtractExpireDateUseCase> networkConfig;

  private final Provider<LoyaltyProgramsRepository> errorReporter;

  /**
   * Each of the five types is distinct, so swapping two arguments here or in create() fails to
   * compile; no argument is checked for null.
   */
  public BankCardConverterFactory(
      Provider<ConfigFacade> documentStore,
      Provider<PaperRepository> paperUploader,
      Provider<ResourceManager> logger,
      Provider<ExtractExpireDateUseCase> networkConfig,
      Provider<LoyaltyProgramsRepository> errorReporter) {
    this.documentStore = documentStore;
    this.paperUploader = paperUploader;
    this.logger = logger;
    this.networkConfig = networkConfig;
    this.errorReporter = errorReporter;
  }

  public static BankCardConverterFactory create(
      Provider<ConfigFacade> documentStore,
      Provider<PaperRepository> paperUploader,
      Provider<ResourceManager> logger,
      Provider<ExtractExpireDateUseCase> networkConfig,
      Provider<LoyaltyProgramsRepository> errorReporter) {
    return new BankCardConverterFactory(documentStore, paperUploader, logger, networkConfig, errorReporter);
  }

  /**
   * A failure in any provider propagates out of this method and no converter is returned.
   */
  @Override
  public BankCardConverter get() {
    // Argument slots: documentStore is ConfigFacade, paperUploader PaperRepository, logger
    // ResourceManager, networkConfig ExtractExpireDateUseCase and errorReporter
    // LoyaltyProgramsRepository. Providers resolve left to right on each call.
    return new BankCardConverter(
        documentStore.get(),
        paperUploader.get(),
        logger.get(),
        networkConfig.get(),
        errorReporter.get());
  }
}
