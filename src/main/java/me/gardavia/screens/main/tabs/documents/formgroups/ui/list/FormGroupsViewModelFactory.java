package me.gardavia.screens.main.tabs.documents.formgroups.ui.list;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.documents.DocumentTypesInteractor;
import me.gardavia.data.paper.RxPreferencesHolder;

/**
 * Dagger factory for FormGroupsViewModel. Both providers are resolved only inside get().
 */
public final class FormGroupsViewModelFactory implements Factory<FormGroupsViewModel> {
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
   * Every call yields a new FormGroupsViewModel and fetches both dependencies again.
   */
  @Override
  public FormGroupsViewModel get() {
    return new FormGroupsViewModel(paperRegistry.get(), router.get());
  }
}
