/*
 * Dagger factory for FormsViewModel that takes a document types provider, a preferences provider
 * and a tag provider. The static create mirrors the constructor. The get method resolves each
 * provider on every call, so each new view model gets whatever instances the providers hand out.
 */
package me.gardavia.screens.main.tabs.documents.forms.list;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.documents.DocumentTypesInteractor;
import me.gardavia.prefill.TagInteractor;
import me.gardavia.data.paper.RxPreferencesHolder;

public final class FormsListPresenterFactory implements Factory<FormsViewModel> {
    private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;
    private final Provider<DocumentTypesInteractor> documentTypesInteractorProvider;
    private final Provider<TagInteractor> tagInteractorProvider;

    /**
     * This parameter order, types interactor then preferences holder then tag interactor, is the
     * order get passes values to FormsViewModel. The order of the field declarations plays no
     * part.
     */
    public FormsListPresenterFactory(Provider<DocumentTypesInteractor> documentTypesInteractorProvider, Provider<RxPreferencesHolder> rxPreferencesHolderProvider, Provider<TagInteractor> tagInteractorProvider) {
        this.documentTypesInteractorProvider = documentTypesInteractorProvider;
        this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
        this.tagInteractorProvider = tagInteractorProvider;
    }

    public static FormsListPresenterFactory create(Provider<DocumentTypesInteractor> documentTypesInteractorProvider, Provider<RxPreferencesHolder> rxPreferencesHolderProvider, Provider<TagInteractor> tagInteractorProvider) {
        return new FormsListPresenterFactory(documentTypesInteractorProvider, rxPreferencesHolderProvider, tagInteractorProvider);
    }

    @Override
    public FormsViewModel get() {
        return new FormsViewModel(this.documentTypesInteractorProvider.get(), this.rxPreferencesHolderProvider.get(), this.tagInteractorProvider.get());
    }
}
