/*
 * Supplies DocsViewModel instances to Dagger from seven stored providers covering document lists,
 * document types, config, tags, analytics, paper summaries and preferences. The constructor and
 * create() only keep references, and every dependency lookup happens in get(), so each view model
 * receives whatever the graph returns at that call.
 */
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
  /**
   * Every field is a provider rather than a resolved value, so a dependency with an unscoped
   * binding can differ between two view models built by this factory.
   */
  private final Provider<DocumentListInteractor> documentListInteractorProvider;

  private final Provider<DocumentTypesInteractor> documentTypesInteractorProvider;

  private final Provider<ConfigFacade> configFacadeProvider;

  private final Provider<TagsStore> tagsStoreProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<PapersSummaryProvider> papersSummaryProviderProvider;

  private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

  /**
   * Assigns each provider to its field without validation; a null argument is accepted here and
   * fails with a NullPointerException only when get() calls it.
   */
  public DocumentsViewModelFactory(
      Provider<DocumentListInteractor> documentListInteractorProvider,
      Provider<DocumentTypesInteractor> documentTypesInteractorProvider,
      Provider<ConfigFacade> configFacadeProvider,
      Provider<TagsStore> tagsStoreProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PapersSummaryProvider> papersSummaryProviderProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    this.documentListInteractorProvider = documentListInteractorProvider;
    this.documentTypesInteractorProvider = documentTypesInteractorProvider;
    this.configFacadeProvider = configFacadeProvider;
    this.tagsStoreProvider = tagsStoreProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.papersSummaryProviderProvider = papersSummaryProviderProvider;
    this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
  }

  /**
   * Same as calling the constructor; there is no shared or cached factory, so two calls give two
   * independent instances holding the same providers.
   */
  public static DocumentsViewModelFactory create(
      Provider<DocumentListInteractor> documentListInteractorProvider,
      Provider<DocumentTypesInteractor> documentTypesInteractorProvider,
      Provider<ConfigFacade> configFacadeProvider,
      Provider<TagsStore> tagsStoreProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PapersSummaryProvider> papersSummaryProviderProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    return new DocumentsViewModelFactory(
        documentListInteractorProvider,
        documentTypesInteractorProvider,
        configFacadeProvider,
        tagsStoreProvider,
        analyticsTrackerProvider,
        papersSummaryProviderProvider,
        rxPreferencesHolderProvider);
  }

  /**
   * Creates a new DocsViewModel per call. The order of the arguments must track that class's
   * constructor.
   */
  @Override
  public DocsViewModel get() {
    // Each provider's get() runs here in argument order, so if one of them throws, the later
    // providers are not queried and no view model is returned.
    return new DocsViewModel(
        documentListInteractorProvider.get(),
        documentTypesInteractorProvider.get(),
        configFacadeProvider.get(),
        tagsStoreProvider.get(),
        analyticsTrackerProvider.get(),
        papersSummaryProviderProvider.get(),
        rxPreferencesHolderProvider.get());
  }
}
