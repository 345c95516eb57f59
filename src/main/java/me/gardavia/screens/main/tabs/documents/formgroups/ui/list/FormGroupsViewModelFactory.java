/*
 * Supplies FormGroupViewModel instances to Dagger from a document-types provider and a preferences
 * provider.
 */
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
  private final Provider<DocumentTypesInteractor> documentTypesInteractorProvider;

  private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

  /**
   * Keeps both providers as passed; a null one is not rejected here and fails only when get()
   * dereferences it.
   */
  public FormGroupsViewModelFactory(
      Provider<DocumentTypesInteractor> documentTypesInteractorProvider, Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    this.documentTypesInteractorProvider = documentTypesInteractorProvider;
    this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
  }

  /**
   * Equivalent to the constructor; each call produces a separate factory wrapping the same two
   * providers.
   */
  public static FormGroupsViewModelFactory create(
      Provider<DocumentTypesInteractor> documentTypesInteractorProvider, Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    return new FormGroupsViewModelFactory(documentTypesInteractorProvider, rxPreferencesHolderProvider);
  }

  /**
   * Every call yields a new FormGroupViewModel and fetches both dependencies again.
   */
  @Override
  public FormGroupViewModel get() {
    // Document types are resolved before preferences, matching the constructor's parameter order;
    // if the first provider throws, the second is never called.
    return new FormGroupViewModel(documentTypesInteractorProvider.get(), rxPreferencesHolderProvider.get());
  }
}
