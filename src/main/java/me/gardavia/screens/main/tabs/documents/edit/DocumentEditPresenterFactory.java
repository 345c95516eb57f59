/*
 * Creates DocumentEditPresenter objects for Dagger from nineteen stored providers, among them an
 * Android Context, sync and blob-download services, prefill helpers, a document limit checker and
 * credentials. The constructor and create() only record the providers, and get() resolves all
 * nineteen together and hands them to the presenter constructor in one call. This class shares no
 * state between presenters beyond the provider references themselves.
 */
package me.gardavia.screens.main.tabs.documents.edit;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.Credentials;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.documents.DocumentListInteractor;
import me.gardavia.documents.InnAutoFiller;
import me.gardavia.formsync.KindIdResolver;
import me.gardavia.prefill.PrefillCategories;
import me.gardavia.prefill.PrefillTagSaver;
import me.gardavia.prefill.TagsFromFormBuilder;
import me.gardavia.injection.scan.DocumentsLimitChecker;
import me.gardavia.c.garvavio.GarvaVioProcessor;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.blobsync.PaperBlobsModel;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.domain.papers.PapersCacheInteractor;
import me.gardavia.domain.sync.BlobDownloader;
import me.gardavia.domain.sync.SyncOrchestrator;
import me.gardavia.repository.local.files.blob.BlobRepository;
import me.gardavia.screens.common.StoreIntentFactory;
import me.gardavia.screens.main.documents.edit.DocumentEditPresenter;

/**
 * Implements Dagger's Factory, so the graph invokes get() each time a DocumentEditPresenter is
 * needed and gets a newly constructed one back.
 */
public final class DocumentEditPresenterFactory implements Factory<DocumentEditPresenter> {
  /**
   * Each field below holds a javax.inject Provider rather than the dependency, so nothing is
   * constructed when the factory is; whether get() returns a new or a reused object is set by the
   * binding's scope.
   */
  private final Provider<GarvaVioProcessor> garvaVioProcessorProvider;

  /**
   * Provides the Android Context; unlike its neighbours the field name drops the Provider suffix,
   * but it is still resolved lazily in get().
   */
  private final Provider<Context> context;

  private final Provider<KindIdResolver> kindIdResolverProvider;

  private final Provider<DocumentListInteractor> documentListInteractorProvider;

  private final Provider<PapersCacheInteractor> papersCacheInteractorProvider;

  private final Provider<PaperBlobsModel> paperBlobsModelProvider;

  private final Provider<PrefillTagSaver> prefillTagSaverProvider;

  private final Provider<PrefillCategories> prefillCategoriesProvider;

  private final Provider<TagsFromFormBuilder> tagsFromFormBuilderProvider;

  private final Provider<BlobDownloader> blobDownloaderProvider;

  private final Provider<SyncOrchestrator> syncOrchestratorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<InnAutoFiller> innAutoFillerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Provider of the BlobRepository, named blobStore; it is distinct from paperBlobsModelProvider
   * and blobDownloaderProvider, and each of the three feeds its own presenter parameter.
   */
  private final Provider<BlobRepository> blobStore;

  private final Provider<DocumentsLimitChecker> documentsLimitCheckerProvider;

  private final Provider<StoreIntentFactory> storeIntentFactoryProvider;

  private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

  /**
   * Last provider in the list; its position at the end must be kept in the constructor, in
   * create() and in get() alike.
   */
  private final Provider<Credentials> credentialsProvider;

  /**
   * Copies each argument into the field of the same role with no null checks, so a missing binding
   * shows up only as a NullPointerException when get() runs.
   */
  public DocumentEditPresenterFactory(
      Provider<GarvaVioProcessor> garvaVioProcessorProvider,
      Provider<Context> context,
      Provider<KindIdResolver> kindIdResolverProvider,
      Provider<DocumentListInteractor> documentListInteractorProvider,
      Provider<PapersCacheInteractor> papersCacheInteractorProvider,
      Provider<PaperBlobsModel> paperBlobsModelProvider,
      Provider<PrefillTagSaver> prefillTagSaverProvider,
      Provider<PrefillCategories> prefillCategoriesProvider,
      Provider<TagsFromFormBuilder> tagsFromFormBuilderProvider,
      Provider<BlobDownloader> blobDownloaderProvider,
      Provider<SyncOrchestrator> syncOrchestratorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<InnAutoFiller> innAutoFillerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BlobRepository> blobStore,
      Provider<DocumentsLimitChecker> documentsLimitCheckerProvider,
      Provider<StoreIntentFactory> storeIntentFactoryProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider,
      Provider<Credentials> credentialsProvider) {
    // The order of these assignments has no effect on behaviour; only the order of arguments in
    // get() matters for wiring.
    this.garvaVioProcessorProvider = garvaVioProcessorProvider;
    this.context = context;
    this.kindIdResolverProvider = kindIdResolverProvider;
    this.documentListInteractorProvider = documentListInteractorProvider;
    this.papersCacheInteractorProvider = papersCacheInteractorProvider;
    this.paperBlobsModelProvider = paperBlobsModelProvider;
    this.prefillTagSaverProvider = prefillTagSaverProvider;
    this.prefillCategoriesProvider = prefillCategoriesProvider;
    this.tagsFromFormBuilderProvider = tagsFromFormBuilderProvider;
    this.blobDownloaderProvider = blobDownloaderProvider;
    this.syncOrchestratorProvider = syncOrchestratorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.innAutoFillerProvider = innAutoFillerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.blobStore = blobStore;
    this.documentsLimitCheckerProvider = documentsLimitCheckerProvider;
    this.storeIntentFactoryProvider = storeIntentFactoryProvider;
    this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
    this.credentialsProvider = credentialsProvider;
  }

  /**
   * Static shortcut that forwards its nineteen arguments unchanged to the constructor; its
   * parameter list must stay identical to the constructor's whenever a dependency is added or
   * removed.
   */
  public static DocumentEditPresenterFactory create(
      Provider<GarvaVioProcessor> garvaVioProcessorProvider,
      Provider<Context> context,
      Provider<KindIdResolver> kindIdResolverProvider,
      Provider<DocumentListInteractor> documentListInteractorProvider,
      Provider<PapersCacheInteractor> papersCacheInteractorProvider,
      Provider<PaperBlobsModel> paperBlobsModelProvider,
      Provider<PrefillTagSaver> prefillTagSaverProvider,
      Provider<PrefillCategories> prefillCategoriesProvider,
      Provider<TagsFromFormBuilder> tagsFromFormBuilderProvider,
      Provider<BlobDownloader> blobDownloaderProvider,
      Provider<SyncOrchestrator> syncOrchestratorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<InnAutoFiller> innAutoFillerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<BlobRepository> blobStore,
      Provider<DocumentsLimitChecker> documentsLimitCheckerProvider,
      Provider<StoreIntentFactory> storeIntentFactoryProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider,
      Provider<Credentials> credentialsProvider) {
    return new DocumentEditPresenterFactory(
        garvaVioProcessorProvider,
        context,
        kindIdResolverProvider,
        documentListInteractorProvider,
        papersCacheInteractorProvider,
        paperBlobsModelProvider,
        prefillTagSaverProvider,
        prefillCategoriesProvider,
        tagsFromFormBuilderProvider,
        blobDownloaderProvider,
        syncOrchestratorProvider,
        resourceManagerProvider,
        innAutoFillerProvider,
        analyticsTrackerProvider,
        blobStore,
        documentsLimitCheckerProvider,
        storeIntentFactoryProvider,
        rxPreferencesHolderProvider,
        credentialsProvider);
  }

  @Override
  public DocumentEditPresenter get() {
    // Calls every provider once per presenter, in the listed order, and passes the results
    // positionally, so this order must mirror the DocumentEditPresenter constructor. Because of
    // this positional wiring, adding a dependency means updating the field, both parameter lists
    // and this call together. If any provider throws, the ones after it are not asked and no
    // presenter is built.
    return new DocumentEditPresenter(
        garvaVioProcessorProvider.get(),
        context.get(),
        kindIdResolverProvider.get(),
        documentListInteractorProvider.get(),
        papersCacheInteractorProvider.get(),
        paperBlobsModelProvider.get(),
        prefillTagSaverProvider.get(),
        prefillCategoriesProvider.get(),
        tagsFromFormBuilderProvider.get(),
        blobDownloaderProvider.get(),
        syncOrchestratorProvider.get(),
        resourceManagerProvider.get(),
        innAutoFillerProvider.get(),
        analyticsTrackerProvider.get(),
        blobStore.get(),
        documentsLimitCheckerProvider.get(),
        storeIntentFactoryProvider.get(),
        rxPreferencesHolderProvider.get(),
        credentialsProvider.get());
  }
}
