/*
 * Wires ChooseDocumentViewModel into dependency injection. The constructor, or the static create,
 * stores seven providers in final fields. Each get() then asks every provider once, in field
 * order, and passes the results by position to a new ChooseDocumentViewModel. No dependency is
 * resolved while the factory is built. Whether view models from repeated get() calls share a
 * dependency is decided by what each provider returns, not by this factory.
 */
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
public final class ChooseDocumentViewModelFactory implements Factory<ChooseDocumentViewModel> {
  /**
   * Held as a Provider rather than an instance, so the interactor is requested again for every
   * view model that get() builds.
   */
  private final Provider<DocumentTypesInteractor> documentTypesInteractorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<SearchFilter> searchFilterProvider;

  private final Provider<DocumentsLimitChecker> documentsLimitCheckerProvider;

  /**
   * ConfigFacade is fifth in the constructor, in create and in get(). When adding a dependency,
   * keep all three lists at matching positions.
   */
  private final Provider<ConfigFacade> configFacadeProvider;

  private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Providers are stored as given and nothing is checked here. A null provider fails only when
   * get() calls it.
   */
  public ChooseDocumentViewModelFactory(Provider<DocumentTypesInteractor> documentTypesInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<SearchFilter> searchFilterProvider,
      Provider<DocumentsLimitChecker> documentsLimitCheckerProvider, Provider<ConfigFacade> configFacadeProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.documentTypesInteractorProvider = documentTypesInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.searchFilterProvider = searchFilterProvider;
    this.documentsLimitCheckerProvider = documentsLimitCheckerProvider;
    this.configFacadeProvider = configFacadeProvider;
    this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Only forwards to the constructor and caches nothing, so each call returns a separate factory.
   */
  public static ChooseDocumentViewModelFactory create(Provider<DocumentTypesInteractor> documentTypesInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<SearchFilter> searchFilterProvider,
      Provider<DocumentsLimitChecker> documentsLimitCheckerProvider, Provider<ConfigFacade> configFacadeProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ChooseDocumentViewModelFactory(documentTypesInteractorProvider, resourceManagerProvider, searchFilterProvider, documentsLimitCheckerProvider, configFacadeProvider, rxPreferencesHolderProvider, analyticsTrackerProvider);
  }

  /**
   * The order here differs from ImportAttachmentFactory: SearchFilter comes third and
   * RxPreferencesHolder sixth. This order matches only this constructor, so neither argument list
   * can be copied to the other factory.
   */
  @Override
  public ChooseDocumentViewModel get() {
    // Java evaluates arguments left to right, so each provider is called exactly once per get(),
    // in this order. If a provider throws, no view model is returned.
    return new ChooseDocumentViewModel(documentTypesInteractorProvider.get(), resourceManagerProvider.get(), searchFilterProvider.get(), documentsLimitCheckerProvider.get(), configFacadeProvider.get(), rxPreferencesHolderProvider.get(), analyticsTrackerProvider.get());
  }
}
