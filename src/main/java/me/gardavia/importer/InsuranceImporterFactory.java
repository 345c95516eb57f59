/*
 * Assembles an InsuranceImporter from twelve providers. The constructor and create only record
 * them. get resolves all twelve in declaration order and passes the values positionally to a new
 * InsuranceImporter on every call. When the sibling factories back the extractor and loader slots,
 * one request here triggers further constructions, and their own dependencies are resolved, before
 * the importer exists.
 */
package me.gardavia.importer;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.services.factory.StatsStore;
import me.gardavia.f.a.a.policy.PolicyApi;
import me.gardavia.domain.sync.PaperSyncManager;
import me.gardavia.domain.sync.Synchronizer;
import me.gardavia.documents.DocumentTypesInteractor;
import me.gardavia.documents.PaperTagsSaver;
import me.gardavia.model.ConfigFacade;
import me.gardavia.orders.Preferences;

/**
 * Produces InsuranceImporter from twelve dependencies. Two of them, PaperJsonExtractor and
 * AttachmentLoader, are the types made by PaperJsonExtractorFactory and AttachmentLoaderFactory in this
 * package.
 */
public final class InsuranceImporterFactory implements Factory<InsuranceImporter> {
  private final Provider<PolicyApi> policyApi;

  /**
   * Takes a Provider rather than a PaperJsonExtractor, so PaperJsonExtractorFactory, itself a
   * Provider of that type, can be plugged in directly. In that case its KindIdResolver is only
   * resolved when get runs here.
   */
  private final Provider<PaperJsonExtractor> paperJsonExtractor;

  private final Provider<ConfigFacade> configFacade;

  private final Provider<PaperTagsSaver> paperTagsSaver;

  private final Provider<PapersRepository> papersRepository;

  /**
   * If AttachmentLoaderFactory backs this slot, PolicyApi is requested twice per get: once
   * directly for the importer and once inside the loader's construction. Whether both objects then
   * hold the same PolicyApi depends on how the PolicyApi provider behaves.
   */
  private final Provider<AttachmentLoader> attachmentLoader;

  private final Provider<PaperSyncManager> paperSyncManager;

  private final Provider<Synchronizer> synchronizer;

  private final Provider<StatsStore> statsStore;

  private final Provider<Preferences> preferences;

  private final Provider<DocumentTypesInteractor> documentTypesInteractor;

  private final Provider<AnalyticsTracker> analyticsTracker;

  /**
   * No provider is checked or called here, so a missing dependency only appears as an exception
   * from get, not when the factory is built.
   */
  public InsuranceImporterFactory(
      Provider<PolicyApi> policyApi,
      Provider<PaperJsonExtractor> paperJsonExtractor,
      Provider<ConfigFacade> configFacade,
      Provider<PaperTagsSaver> paperTagsSaver,
      Provider<PapersRepository> papersRepository,
      Provider<AttachmentLoader> attachmentLoader,
      Provider<PaperSyncManager> paperSyncManager,
      Provider<Synchronizer> synchronizer,
      Provider<StatsStore> statsStore,
      Provider<Preferences> preferences,
      Provider<DocumentTypesInteractor> documentTypesInteractor,
      Provider<AnalyticsTracker> analyticsTracker) {
    this.policyApi = policyApi;
    this.paperJsonExtractor = paperJsonExtractor;
    this.configFacade = configFacade;
    this.paperTagsSaver = paperTagsSaver;
    this.papersRepository = papersRepository;
    this.attachmentLoader = attachmentLoader;
    this.paperSyncManager = paperSyncManager;
    this.synchronizer = synchronizer;
    this.statsStore = statsStore;
    this.preferences = preferences;
    this.documentTypesInteractor = documentTypesInteractor;
    this.analyticsTracker = analyticsTracker;
  }

  /**
   * Equivalent to the constructor with the same parameter order, letting callers obtain the
   * factory without using new.
   */
  public static InsuranceImporterFactory create(
      Provider<PolicyApi> policyApi,
      Provider<PaperJsonExtractor> paperJsonExtractor,
      Provider<ConfigFacade> configFacade,
      Provider<PaperTagsSaver> paperTagsSaver,
      Provider<PapersRepository> papersRepository,
      Provider<AttachmentLoader> attachmentLoader,
      Provider<PaperSyncManager> paperSyncManager,
      Provider<Synchronizer> synchronizer,
      Provider<StatsStore> statsStore,
      Provider<Preferences> preferences,
      Provider<DocumentTypesInteractor> documentTypesInteractor,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new InsuranceImporterFactory(
        policyApi,
        paperJsonExtractor,
        configFacade,
        paperTagsSaver,
        papersRepository,
        attachmentLoader,
        paperSyncManager,
        synchronizer,
        statsStore,
        preferences,
        documentTypesInteractor,
        analyticsTracker);
  }

  @Override
  public InsuranceImporter get() {
    // Because arguments are evaluated left to right, a provider that throws stops every later
    // provider from being asked, and no importer is built. The order must match the
    // InsuranceImporter constructor's parameters, so a new dependency needs a field, both
    // parameter lists, create and a slot here in the same position.
    return new InsuranceImporter(
        policyApi.get(),
        paperJsonExtractor.get(),
        configFacade.get(),
        paperTagsSaver.get(),
        papersRepository.get(),
        attachmentLoader.get(),
        paperSyncManager.get(),
        synchronizer.get(),
        statsStore.get(),
        preferences.get(),
        documentTypesInteractor.get(),
        analyticsTracker.get());
  }
}
