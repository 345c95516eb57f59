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

/**
 * Builds ImportAttachmentViewModel from nine providers. Each get() resolves all nine again and
 * returns a new view model, so only scoped dependencies are shared between instances.
 */
public final class ImportAttachmentFactory implements Factory<ImportAttachmentViewModel> {
  private final Provider<DocumentListInteractor> provider1;

  private final Provider<ResourceManager> provider2;

  private final Provider<BlobRepository> provider3;

  private final Provider<DocumentsLimitChecker> provider4;

  private final Provider<PapersInteractor> provider5;

  private final Provider<DocumentTypesInteractor> provider6;

  private final Provider<RxPreferencesHolder> provider7;

  private final Provider<SearchFilter> provider8;

  private final Provider<AnalyticsTracker> provider9;

  public ImportAttachmentFactory(Provider<DocumentListInteractor> provider1,
      Provider<ResourceManager> provider2, Provider<BlobRepository> provider3,
      Provider<DocumentsLimitChecker> provider4, Provider<PapersInteractor> provider5,
      Provider<DocumentTypesInteractor> provider6, Provider<RxPreferencesHolder> provider7,
      Provider<SearchFilter> provider8, Provider<AnalyticsTracker> provider9) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
    this.provider7 = provider7;
    this.provider8 = provider8;
    this.provider9 = provider9;
  }

  public static ImportAttachmentFactory create(Provider<DocumentListInteractor> provider1,
      Provider<ResourceManager> provider2, Provider<BlobRepository> provider3,
      Provider<DocumentsLimitChecker> provider4, Provider<PapersInteractor> provider5,
      Provider<DocumentTypesInteractor> provider6, Provider<RxPreferencesHolder> provider7,
      Provider<SearchFilter> provider8, Provider<AnalyticsTracker> provider9) {
    return new ImportAttachmentFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
  }

  /**
   * Arguments go in provider order 1 to 9, matching the view model constructor. All nine types
   * differ, so a mismatched order fails to compile. A provider that throws stops construction, and
   * no view model is returned.
   */
  @Override
  public ImportAttachmentViewModel get() {
    return new ImportAttachmentViewModel(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get());
  }
}
