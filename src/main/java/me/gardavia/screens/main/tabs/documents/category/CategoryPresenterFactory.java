/*
 * Dagger factory for CategoryDocumentsViewModel that holds a DocumentListInteractor provider and a
 * ConfigFacade provider. Each get call pulls one value from each provider and builds a fresh view
 * model, so nothing is cached here.
 */
package me.gardavia.screens.main.tabs.documents.category;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.documents.DocumentListInteractor;
import me.gardavia.model.ConfigFacade;

public final class CategoryPresenterFactory implements Factory<CategoryDocumentsViewModel> {
    private final Provider<DocumentListInteractor> documentRepositoryProvider;
    private final Provider<ConfigFacade> configFacadeProvider;

    public CategoryPresenterFactory(Provider<DocumentListInteractor> documentRepositoryProvider, Provider<ConfigFacade> configFacadeProvider) {
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.configFacadeProvider = configFacadeProvider;
    }

    public static CategoryPresenterFactory create(Provider<DocumentListInteractor> documentRepositoryProvider, Provider<ConfigFacade> configFacadeProvider) {
        return new CategoryPresenterFactory(documentRepositoryProvider, configFacadeProvider);
    }

    @Override
    public CategoryDocumentsViewModel get() {
        // Arguments go in constructor order, interactor first and config facade second, so a
        // change to the view model's constructor needs matching changes here and in create.
        return new CategoryDocumentsViewModel(this.documentRepositoryProvider.get(), this.configFacadeProvider.get());
    }
}
