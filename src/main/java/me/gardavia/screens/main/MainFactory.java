/*
 * Creates MainViewModel instances from fourteen providers that the constructor or create stores in
 * final fields. No dependency is resolved while the factory is built. Each get call asks every
 * provider once, from serviceRepositoryProvider through rxPreferencesHolderProvider, and passes
 * the results in that order to a new view model. The factory keeps no other state, so it can serve
 * any number of get calls. How far those view models share dependencies depends only on what each
 * provider returns.
 */
package me.gardavia.screens.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.accounts.ServiceRepository;
import me.gardavia.core.stats.StatsReporter;
import me.gardavia.core.PaperScreenProvider;
import me.gardavia.di.modules.ConfigRepository;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.domain.auth.local.SessionManager;
import me.gardavia.domain.sync.SyncOrchestrator;
import me.gardavia.injection.scan.DocumentsLimitChecker;
import me.gardavia.model.ConfigFacade;
import me.gardavia.orders.Preferences;
import me.gardavia.overview.SectionsPresenter;
import me.gardavia.prefill.TagInteractor;
import me.gardavia.prefill.TagsStore;

/**
 * Builds MainViewModel from fourteen providers. ConfigFacade (configFacadeProvider) and
 * ConfigRepository (configRepositoryProvider) are both passed, as are Preferences
 * (preferencesProvider) and RxPreferencesHolder (rxPreferencesHolderProvider). They are distinct
 * types and cannot stand in for each other.
 */
public final class MainFactory implements Factory<MainViewModel> {
  private final Provider<ServiceRepository> serviceRepositoryProvider;

  private final Provider<SectionsPresenter> sectionsPresenterProvider;

  private final Provider<SyncOrchestrator> syncOrchestratorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<StatsReporter> statsReporterProvider;

  private final Provider<TagsStore> tagsStoreProvider;

  private final Provider<TagInteractor> tagInteractorProvider;

  private final Provider<PaperScreenProvider> paperScreenProviderProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ConfigFacade> configFacadeProvider;

  private final Provider<DocumentsLimitChecker> documentsLimitCheckerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

  /**
   * Each parameter is a Provider of a distinct type, so a caller that swaps two arguments fails to
   * compile rather than wiring the wrong dependency. Nulls are not rejected and would only fail
   * later, inside get.
   */
  public MainFactory(Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<SectionsPresenter> sectionsPresenterProvider, Provider<SyncOrchestrator> syncOrchestratorProvider,
      Provider<Preferences> preferencesProvider, Provider<StatsReporter> statsReporterProvider,
      Provider<TagsStore> tagsStoreProvider, Provider<TagInteractor> tagInteractorProvider,
      Provider<PaperScreenProvider> paperScreenProviderProvider, Provider<ResourceManager> resourceManagerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<ConfigFacade> configFacadeProvider,
      Provider<DocumentsLimitChecker> documentsLimitCheckerProvider, Provider<ConfigRepository> configRepositoryProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    // Only assignments happen here, and no provider is called, so a binding that cannot produce
    // its value first fails during get.
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.sectionsPresenterProvider = sectionsPresenterProvider;
    this.syncOrchestratorProvider = syncOrchestratorProvider;
    this.preferencesProvider = preferencesProvider;
    this.statsReporterProvider = statsReporterProvider;
    this.tagsStoreProvider = tagsStoreProvider;
    this.tagInteractorProvider = tagInteractorProvider;
    this.paperScreenProviderProvider = paperScreenProviderProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.configFacadeProvider = configFacadeProvider;
    this.documentsLimitCheckerProvider = documentsLimitCheckerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
  }

  /**
   * Same signature and order as the constructor. It allocates a fresh factory on every call and
   * caches nothing.
   */
  public static MainFactory create(Provider<ServiceRepository> serviceRepositoryProvider,
      Provider<SectionsPresenter> sectionsPresenterProvider, Provider<SyncOrchestrator> syncOrchestratorProvider,
      Provider<Preferences> preferencesProvider, Provider<StatsReporter> statsReporterProvider,
      Provider<TagsStore> tagsStoreProvider, Provider<TagInteractor> tagInteractorProvider,
      Provider<PaperScreenProvider> paperScreenProviderProvider, Provider<ResourceManager> resourceManagerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<ConfigFacade> configFacadeProvider,
      Provider<DocumentsLimitChecker> documentsLimitCheckerProvider, Provider<ConfigRepository> configRepositoryProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    return new MainFactory(serviceRepositoryProvider, sectionsPresenterProvider, syncOrchestratorProvider, preferencesProvider, statsReporterProvider, tagsStoreProvider, tagInteractorProvider, paperScreenProviderProvider, resourceManagerProvider, sessionManagerProvider, configFacadeProvider, documentsLimitCheckerProvider, configRepositoryProvider, rxPreferencesHolderProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the providers run in field order. If
   * syncOrchestratorProvider throws, for example, serviceRepositoryProvider and
   * sectionsPresenterProvider have already been called, the remaining eleven are not, and no view
   * model is returned.
   */
  @Override
  public MainViewModel get() {
    return new MainViewModel(serviceRepositoryProvider.get(), sectionsPresenterProvider.get(), syncOrchestratorProvider.get(), preferencesProvider.get(), statsReporterProvider.get(), tagsStoreProvider.get(), tagInteractorProvider.get(), paperScreenProviderProvider.get(), resourceManagerProvider.get(), sessionManagerProvider.get(), configFacadeProvider.get(), documentsLimitCheckerProvider.get(), configRepositoryProvider.get(), rxPreferencesHolderProvider.get());
  }
}
