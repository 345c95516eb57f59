package me.gardavia.screens.main.tabs.documents.formgroups.ui.list;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.documents.DocumentTypesInteractor;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.screens.main.formgroups.ui.FormGroupViewModel;

/**
 * Dagger factory for FormGroupViewModel. Both providers are resolved only inside get().
 */
public final class FormGroupsViewModelFactory implements Factory<FormGroupViewModel> {
  private final Provider<DocumentTypesInteractor> paperRegistry;

  private final Provider<RxPreferencesHolder> router;

  public FormGroupsViewModelFactory(
      Provider<DocumentTypesInteractor> paperRegistry, Provider<RxPreferencesHolder> router) {
    this.paperRegistry = paperRegistry;
    this.router = router;
  }

  public static FormGroupsViewModelFactory create(
      Provider<DocumentTypesInteractor> paperRegistry, Provider<RxPreferencesHolder> router) {
    return new FormGroupsViewModelFactory(paperRegistry, router);
  }

  /**
   * Every call yields a new FormGroupViewModel and fetches both dependencies again.
   */
  @Override
  public FormGroupViewModel get() {
    return new FormGroupViewModel(paperRegistry.get(), router.get());
  }
}
