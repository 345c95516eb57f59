package me.gardavia.screens.main.tabs.documents.forms.list;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.documents.DocumentTypesInteractor;
import me.gardavia.prefill.TagInteractor;
import me.gardavia.data.paper.RxPreferencesHolder;

/**
 * Builds a new FormsViewModel on each get(). Field order differs from parameter order, so only the
 * constructor assignments pair each provider with its type.
 */
public final class FormsListPresenterFactory implements Factory<FormsViewModel> {
    private final Provider<RxPreferencesHolder> gatewayProvider;
    private final Provider<DocumentTypesInteractor> listSourceProvider;
    private final Provider<TagInteractor> prefsProvider;

    public FormsListPresenterFactory(Provider<DocumentTypesInteractor> listSourceProvider, Provider<RxPreferencesHolder> gatewayProvider, Provider<TagInteractor> prefsProvider) {
        this.listSourceProvider = listSourceProvider;
        this.gatewayProvider = gatewayProvider;
        this.prefsProvider = prefsProvider;
    }

    public static FormsListPresenterFactory create(Provider<DocumentTypesInteractor> listSourceProvider, Provider<RxPreferencesHolder> gatewayProvider, Provider<TagInteractor> prefsProvider) {
        return new FormsListPresenterFactory(listSourceProvider, gatewayProvider, prefsProvider);
    }

    @Override
    public FormsViewModel get() {
        // The order is DocumentTypesInteractor, RxPreferencesHolder, TagInteractor; it must match
        // create() and the constructor.
        return new FormsViewModel(this.listSourceProvider.get(), this.gatewayProvider.get(), this.prefsProvider.get());
    }
}
