package me.gardavia.screens.import_attachment;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.documents.DocumentTypesInteractor;
import me.gardavia.injection.scan.DocumentsLimitChecker;
import me.gardavia.model.ConfigFacade;
import me.gardavia.papers.SearchFilter;

/**
 * Builds ChooseDocumentViewModel from seven providers. It shares several dependency types with
 * ImportAttachmentFactory but takes ConfigFacade and no DocumentListInteractor, BlobRepository or
 * PapersInteractor.
 */
public final class ImportAttachmentStateFactory implements Factory<ChooseDocumentViewModel> {
  private final Provider<DocumentTypesInteractor> provider1;

  private final Provider<ResourceManager> provider2;

  private final Provider<SearchFilter> provider3;

  private final Provider<DocumentsLimitChecker> provider4;

  private final Provider<ConfigFacade> provider5;

  private final Provider<RxPreferencesHolder> provider6;

  private final Provider<AnalyticsTracker> provider7;

  public ImportAttachmentStateFactory(Provider<DocumentTypesInteractor> provider1,
      Provider<ResourceManager> provider2, Provider<SearchFilter> provider3,
      Provider<DocumentsLimitChecker> provider4, Provider<ConfigFacade> provider5,
      Provider<RxPreferencesHolder> provider6, Provider<AnalyticsTracker> provider7) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
    this.provider7 = provider7;
  }

  public static ImportAttachmentStateFactory create(Provider<DocumentTypesInteractor> provider1,
      Provider<ResourceManager> provider2, Provider<SearchFilter> provider3,
      Provider<DocumentsLimitChecker> provider4, Provider<ConfigFacade> provider5,
      Provider<RxPreferencesHolder> provider6, Provider<AnalyticsTracker> provider7) {
    return new ImportAttachmentStateFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7);
  }

  /**
   * The order here differs from ImportAttachmentFactory: SearchFilter comes third and
   * RxPreferencesHolder sixth. This order matches only this constructor, so neither argument list
   * can be copied to the other factory.
   */
  @Override
  public ChooseDocumentViewModel get() {
    return new ChooseDocumentViewModel(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get());
  }
}
