package me.gardavia.screens.main.tabs.documents.all;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.screens.main.documents.all.DocsViewModel;
import me.gardavia.documents.DocumentListInteractor;
import me.gardavia.documents.DocumentTypesInteractor;
import me.gardavia.prefill.TagsStore;
import me.gardavia.model.ConfigFacade;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.domain.papers.PapersSummaryProvider;

/**
 * Dagger factory for DocsViewModel. Its providers stay unresolved until get(), which pulls
 * instances from the graph at that moment.
 */
public final class DocumentsViewModelFactory implements Factory<DocsViewModel> {
  private final Provider<DocumentListInteractor> paperFileStore;

  private final Provider<DocumentTypesInteractor> paperRegistry;

  private final Provider<ConfigFacade> documentStore;

  private final Provider<TagsStore> paperSectionStore;

  private final Provider<AnalyticsTracker> appScope;

  private final Provider<PapersSummaryProvider> paperUseCase;

  private final Provider<RxPreferencesHolder> router;

  public DocumentsViewModelFactory(
      Provider<DocumentListInteractor> paperFileStore,
      Provider<DocumentTypesInteractor> paperRegistry,
      Provider<ConfigFacade> documentStore,
      Provider<TagsStore> paperSectionStore,
      Provider<AnalyticsTracker> appScope,
      Provider<PapersSummaryProvider> paperUseCase,
      Provider<RxPreferencesHolder> router) {
    this.paperFileStore = paperFileStore;
    this.paperRegistry = paperRegistry;
    this.documentStore = documentStore;
    this.paperSectionStore = paperSectionStore;
    this.appScope = appScope;
    this.paperUseCase = paperUseCase;
    this.router = router;
  }

  /**
   * Same seven providers in the same order as the constructor. No two share a type, so a swapped
   * pair is a compile error.
   */
  public static DocumentsViewModelFactory create(
      Provider<DocumentListInteractor> paperFileStore,
      Provider<DocumentTypesInteractor> paperRegistry,
      Provider<ConfigFacade> documentStore,
      Provider<TagsStore> paperSectionStore,
      Provider<AnalyticsTracker> appScope,
      Provider<PapersSummaryProvider> paperUseCase,
      Provider<RxPreferencesHolder> router) {
    return new DocumentsViewModelFactory(
        paperFileStore,
        paperRegistry,
        documentStore,
        paperSectionStore,
        appScope,
        paperUseCase,
        router);
  }

  /**
   * Creates a new DocsViewModel per call. The order of the arguments must track that class's
   * constructor.
   */
  @Override
  public DocsViewModel get() {
    return new DocsViewModel(
        paperFileStore.get(),
        paperRegistry.get(),
        documentStore.get(),
        paperSectionStore.get(),
        appScope.get(),
        paperUseCase.get(),
        router.get());
  }
}
