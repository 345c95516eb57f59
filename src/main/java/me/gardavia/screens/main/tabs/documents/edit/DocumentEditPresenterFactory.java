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
 * Dagger factory for DocumentEditPresenter with nineteen providers. None is resolved when the
 * factory is created. All are resolved together in get(), so a dependency that fails to build
 * fails there.
 */
public final class DocumentEditPresenterFactory implements Factory<DocumentEditPresenter> {
  private final Provider<GarvaVioProcessor> appConfig;

  /**
   * The Context comes from the graph like any other dependency. It is fetched again on each get(),
   * so each presenter gets whatever Context the provider returns at that time.
   */
  private final Provider<Context> context;

  private final Provider<KindIdResolver> cacheStore;

  private final Provider<DocumentListInteractor> paperFileStore;

  private final Provider<PapersCacheInteractor> paperUseCase;

  private final Provider<PaperBlobsModel> folderStore;

  private final Provider<PrefillTagSaver> paperDocStore;

  private final Provider<PrefillCategories> sectionStore;

  private final Provider<TagsFromFormBuilder> pickerStore;

  private final Provider<BlobDownloader> syncService;

  private final Provider<SyncOrchestrator> syncTask;

  private final Provider<ResourceManager> syncLabels;

  private final Provider<InnAutoFiller> tagStore;

  private final Provider<AnalyticsTracker> appScope;

  private final Provider<BlobRepository> blobStore;

  private final Provider<DocumentsLimitChecker> imageCache;

  private final Provider<StoreIntentFactory> commonScreenStore;

  private final Provider<RxPreferencesHolder> router;

  private final Provider<Credentials> rootProvider;

  public DocumentEditPresenterFactory(
      Provider<GarvaVioProcessor> appConfig,
      Provider<Context> context,
      Provider<KindIdResolver> cacheStore,
      Provider<DocumentListInteractor> paperFileStore,
      Provider<PapersCacheInteractor> paperUseCase,
      Provider<PaperBlobsModel> folderStore,
      Provider<PrefillTagSaver> paperDocStore,
      Provider<PrefillCategories> sectionStore,
      Provider<TagsFromFormBuilder> pickerStore,
      Provider<BlobDownloader> syncService,
      Provider<SyncOrchestrator> syncTask,
      Provider<ResourceManager> syncLabels,
      Provider<InnAutoFiller> tagStore,
      Provider<AnalyticsTracker> appScope,
      Provider<BlobRepository> blobStore,
      Provider<DocumentsLimitChecker> imageCache,
      Provider<StoreIntentFactory> commonScreenStore,
      Provider<RxPreferencesHolder> router,
      Provider<Credentials> rootProvider) {
    this.appConfig = appConfig;
    this.context = context;
    this.cacheStore = cacheStore;
    this.paperFileStore = paperFileStore;
    this.paperUseCase = paperUseCase;
    this.folderStore = folderStore;
    this.paperDocStore = paperDocStore;
    this.sectionStore = sectionStore;
    this.pickerStore = pickerStore;
    this.syncService = syncService;
    this.syncTask = syncTask;
    this.syncLabels = syncLabels;
    this.tagStore = tagStore;
    this.appScope = appScope;
    this.blobStore = blobStore;
    this.imageCache = imageCache;
    this.commonScreenStore = commonScreenStore;
    this.router = router;
    this.rootProvider = rootProvider;
  }

  /**
   * Takes the nineteen providers in the constructor's order. Every parameter type is distinct, so
   * a misordered argument list fails to compile rather than silently wiring the wrong dependency.
   */
  public static DocumentEditPresenterFactory create(
      Provider<GarvaVioProcessor> appConfig,
      Provider<Context> context,
      Provider<KindIdResolver> cacheStore,
      Provider<DocumentListInteractor> paperFileStore,
      Provider<PapersCacheInteractor> paperUseCase,
      Provider<PaperBlobsModel> folderStore,
      Provider<PrefillTagSaver> paperDocStore,
      Provider<PrefillCategories> sectionStore,
      Provider<TagsFromFormBuilder> pickerStore,
      Provider<BlobDownloader> syncService,
      Provider<SyncOrchestrator> syncTask,
      Provider<ResourceManager> syncLabels,
      Provider<InnAutoFiller> tagStore,
      Provider<AnalyticsTracker> appScope,
      Provider<BlobRepository> blobStore,
      Provider<DocumentsLimitChecker> imageCache,
      Provider<StoreIntentFactory> commonScreenStore,
      Provider<RxPreferencesHolder> router,
      Provider<Credentials> rootProvider) {
    return new DocumentEditPresenterFactory(
        appConfig,
        context,
        cacheStore,
        paperFileStore,
        paperUseCase,
        folderStore,
        paperDocStore,
        sectionStore,
        pickerStore,
        syncService,
        syncTask,
        syncLabels,
        tagStore,
        appScope,
        blobStore,
        imageCache,
        commonScreenStore,
        router,
        rootProvider);
  }

  /**
   * Builds a new presenter on every call; this factory never caches one. A caller that needs a
   * shared instance must hold on to it. Arguments are passed positionally in the
   * DocumentEditPresenter constructor order, and each provider is asked for its value once per
   * call.
   */
  @Override
  public DocumentEditPresenter get() {
    return new DocumentEditPresenter(
        appConfig.get(),
        context.get(),
        cacheStore.get(),
        paperFileStore.get(),
        paperUseCase.get(),
        folderStore.get(),
        paperDocStore.get(),
        sectionStore.get(),
        pickerStore.get(),
        syncService.get(),
        syncTask.get(),
        syncLabels.get(),
        tagStore.get(),
        appScope.get(),
        blobStore.get(),
        imageCache.get(),
        commonScreenStore.get(),
        router.get(),
        rootProvider.get());
  }
}
