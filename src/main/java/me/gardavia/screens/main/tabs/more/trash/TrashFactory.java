/*
 * Builds a new RecyclerBinViewModel on each get call, handing it a SectionsPresenter taken from
 * the stored provider at that moment.
 */
package me.gardavia.screens.main.tabs.more.trash;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.overview.SectionsPresenter;

public final class TrashFactory implements Factory<RecyclerBinViewModel> {
    private final Provider<SectionsPresenter> sectionsPresenterProvider;

    public TrashFactory(Provider<SectionsPresenter> sectionsPresenterProvider) {
        this.sectionsPresenterProvider = sectionsPresenterProvider;
    }

    public static TrashFactory create(Provider<SectionsPresenter> sectionsPresenterProvider) {
        return new TrashFactory(sectionsPresenterProvider);
    }

    @Override
    public RecyclerBinViewModel get() {
        // The provider is queried on every call, so whether two view models share one
        // SectionsPresenter depends on how that provider is scoped, not on this factory.
        return new RecyclerBinViewModel(sectionsPresenterProvider.get());
    }
}
