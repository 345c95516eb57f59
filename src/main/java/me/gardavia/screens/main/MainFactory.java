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
 * Builds MainViewModel from fourteen providers. ConfigFacade (provider11) and ConfigRepository
 * (provider13) are both passed, as are Preferences (provider4) and RxPreferencesHolder
 * (provider14). They are distinct types and cannot stand in for each other.
 */
public final class MainFactory implements Factory<MainViewModel> {
  private final Provider<ServiceRepository> provider1;

  private final Provider<SectionsPresenter> provider2;

  private final Provider<SyncOrchestrator> provider3;

  private final Provider<Preferences> provider4;

  private final Provider<StatsReporter> provider5;

  private final Provider<TagsStore> provider6;

  private final Provider<TagInteractor> provider7;

  private final Provider<PaperScreenProvider> provider8;

  private final Provider<ResourceManager> provider9;

  private final Provider<SessionManager> provider10;

  private final Provider<ConfigFacade> provider11;

  private final Provider<DocumentsLimitChecker> provider12;

  private final Provider<ConfigRepository> provider13;

  private final Provider<RxPreferencesHolder> provider14;

  /**
   * The parameter order in this constructor, in create(), in get() and in the MainViewModel
   * constructor must agree. A new dependency has to go in at the same position in all four places.
   */
  public MainFactory(Provider<ServiceRepository> provider1,
      Provider<SectionsPresenter> provider2, Provider<SyncOrchestrator> provider3,
      Provider<Preferences> provider4, Provider<StatsReporter> provider5,
      Provider<TagsStore> provider6, Provider<TagInteractor> provider7,
      Provider<PaperScreenProvider> provider8, Provider<ResourceManager> provider9,
      Provider<SessionManager> provider10, Provider<ConfigFacade> provider11,
      Provider<DocumentsLimitChecker> provider12, Provider<ConfigRepository> provider13,
      Provider<RxPreferencesHolder> provider14) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
    this.provider7 = provider7;
    this.provider8 = provider8;
    this.provider9 = provider9;
    this.provider10 = provider10;
    this.provider11 = provider11;
    this.provider12 = provider12;
    this.provider13 = provider13;
    this.provider14 = provider14;
  }

  public static MainFactory create(Provider<ServiceRepository> provider1,
      Provider<SectionsPresenter> provider2, Provider<SyncOrchestrator> provider3,
      Provider<Preferences> provider4, Provider<StatsReporter> provider5,
      Provider<TagsStore> provider6, Provider<TagInteractor> provider7,
      Provider<PaperScreenProvider> provider8, Provider<ResourceManager> provider9,
      Provider<SessionManager> provider10, Provider<ConfigFacade> provider11,
      Provider<DocumentsLimitChecker> provider12, Provider<ConfigRepository> provider13,
      Provider<RxPreferencesHolder> provider14) {
    return new MainFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
  }

  /**
   * Each call resolves all fourteen providers anew, so any unscoped dependency is built fresh for
   * each view model.
   */
  @Override
  public MainViewModel get() {
    return new MainViewModel(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get(), provider10.get(), provider11.get(), provider12.get(), provider13.get(), provider14.get());
  }
}
