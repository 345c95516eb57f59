/*
 * Builds ImportAttachmentViewModel instances from nine dependency providers. The providers are
 * captured once, through the constructor or create, and nothing is resolved until get runs. Each
 * get call then asks every provider once, in declaration order, and hands the results to a new
 * view model. The only state is the provider references, which are final and set once. The same
 * factory can therefore serve any number of get calls.
 */
package me.gardavia.screens.import_attachment;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.documents.DocumentListInteractor;
import me.gardavia.documents.DocumentTypesInteractor;
import me.gardavia.injection.scan.DocumentsLimitChecker;
import me.gardavia.papers.PapersInteractor;
import me.gardavia.papers.SearchFilter;
import me.gardavia.repository.local.files.blob.BlobRepository;

public final class ImportAttachmentFactory implements Factory<ImportAttachmentViewModel> {
  private final Provider<DocumentListInteractor> documentListInteractorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<BlobRepository> blobRepositoryProvider;

  private final Provider<DocumentsLimitChecker> documentsLimitCheckerProvider;

  private final Provider<PapersInteractor> papersInteractorProvider;

  private final Provider<DocumentTypesInteractor> documentTypesInteractorProvider;

  private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

  /**
   * Asked on every get call like the other providers, so whether two view models share one
   * SearchFilter depends only on how this provider is bound.
   */
  private final Provider<SearchFilter> searchFilterProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Parameter order mirrors the fields and the arguments later passed to the view model. Each
   * Provider has a different type argument, so swapping two providers in a caller fails to
   * compile.
   */
  public ImportAttachmentFactory(Provider<DocumentListInteractor> documentListInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<BlobRepository> blobRepositoryProvider,
      Provider<DocumentsLimitChecker> documentsLimitCheckerProvider, Provider<PapersInteractor> papersInteractorProvider,
      Provider<DocumentTypesInteractor> documentTypesInteractorProvider, Provider<RxPreferencesHolder> rxPreferencesHolderProvider,
      Provider<SearchFilter> searchFilterProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // No argument is checked for null. A null provider surfaces only as a NullPointerException
    // from get, not here.
    this.documentListInteractorProvider = documentListInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.blobRepositoryProvider = blobRepositoryProvider;
    this.documentsLimitCheckerProvider = documentsLimitCheckerProvider;
    this.papersInteractorProvider = papersInteractorProvider;
    this.documentTypesInteractorProvider = documentTypesInteractorProvider;
    this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
    this.searchFilterProvider = searchFilterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Forwards to the constructor with the same argument order and returns a new factory each time.
   * No instance is cached.
   */
  public static ImportAttachmentFactory create(Provider<DocumentListInteractor> documentListInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<BlobRepository> blobRepositoryProvider,
      Provider<DocumentsLimitChecker> documentsLimitCheckerProvider, Provider<PapersInteractor> papersInteractorProvider,
      Provider<DocumentTypesInteractor> documentTypesInteractorProvider, Provider<RxPreferencesHolder> rxPreferencesHolderProvider,
      Provider<SearchFilter> searchFilterProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ImportAttachmentFactory(documentListInteractorProvider, resourceManagerProvider, blobRepositoryProvider, documentsLimitCheckerProvider, papersInteractorProvider, documentTypesInteractorProvider, rxPreferencesHolderProvider, searchFilterProvider, analyticsTrackerProvider);
  }

  /**
   * Arguments go in provider order, matching the view model constructor. All nine types
   * differ, so a mismatched order fails to compile. A provider that throws stops construction, and
   * no view model is returned.
   */
  @Override
  public ImportAttachmentViewModel get() {
    return new ImportAttachmentViewModel(documentListInteractorProvider.get(), resourceManagerProvider.get(), blobRepositoryProvider.get(), documentsLimitCheckerProvider.get(), papersInteractorProvider.get(), documentTypesInteractorProvider.get(), rxPreferencesHolderProvider.get(), searchFilterProvider.get(), analyticsTrackerProvider.get());
  }
}
