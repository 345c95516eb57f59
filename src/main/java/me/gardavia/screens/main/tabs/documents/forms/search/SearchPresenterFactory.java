package me.gardavia.screens.main.tabs.documents.forms.search;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.documents.DocumentTypesInteractor;
import me.gardavia.papers.SearchFilter;

/**
 * Creates a new SearchDocumentsViewModel on each get(). The DocumentTypesInteractor and
 * SearchFilter are resolved only at that call.
 */
public final class SearchPresenterFactory implements Factory<SearchDocumentsViewModel> {
    private final Provider<DocumentTypesInteractor> listSourceProvider;
    private final Provider<SearchFilter> searchIndexProvider;

    public SearchPresenterFactory(Provider<DocumentTypesInteractor> listSourceProvider, Provider<SearchFilter> searchIndexProvider) {
        this.listSourceProvider = listSourceProvider;
        this.searchIndexProvider = searchIndexProvider;
    }

    public static SearchPresenterFactory create(Provider<DocumentTypesInteractor> listSourceProvider, Provider<SearchFilter> searchIndexProvider) {
        return new SearchPresenterFactory(listSourceProvider, searchIndexProvider);
    }

    @Override
    public SearchDocumentsViewModel get() {
        // The argument order, list source then search filter, must stay aligned with create() and
        // the constructor.
        return new SearchDocumentsViewModel(this.listSourceProvider.get(), this.searchIndexProvider.get());
    }
}
