/*
 * Dagger factory for SearchDocumentsViewModel, fed by a DocumentTypesInteractor provider and a
 * SearchFilter provider. The static create just calls the constructor. The get method resolves
 * both providers on each call and returns a fresh view model, so whether the filter or the
 * interactor is shared depends on the providers' scope.
 */
package me.gardavia.screens.main.tabs.documents.forms.search;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.documents.DocumentTypesInteractor;
import me.gardavia.papers.SearchFilter;

public final class SearchPresenterFactory implements Factory<SearchDocumentsViewModel> {
    private final Provider<DocumentTypesInteractor> documentTypesInteractorProvider;
    private final Provider<SearchFilter> searchFilterProvider;

    public SearchPresenterFactory(Provider<DocumentTypesInteractor> documentTypesInteractorProvider, Provider<SearchFilter> searchFilterProvider) {
        this.documentTypesInteractorProvider = documentTypesInteractorProvider;
        this.searchFilterProvider = searchFilterProvider;
    }

    public static SearchPresenterFactory create(Provider<DocumentTypesInteractor> documentTypesInteractorProvider, Provider<SearchFilter> searchFilterProvider) {
        return new SearchPresenterFactory(documentTypesInteractorProvider, searchFilterProvider);
    }

    @Override
    public SearchDocumentsViewModel get() {
        // The interactor goes first and the filter second, as the view model constructor expects.
        return new SearchDocumentsViewModel(this.documentTypesInteractorProvider.get(), this.searchFilterProvider.get());
    }
}
