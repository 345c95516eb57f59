package me.gardavia.screens.main.tabs.more.trash;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.overview.SectionsPresenter;

/**
 * Builds a new RecyclerBinViewModel on every get(). Only the provider is held, so nothing is
 * resolved before the first call.
 */
public final class TrashFactory implements Factory<RecyclerBinViewModel> {
    private final Provider<SectionsPresenter> trashStorage;

    public TrashFactory(Provider<SectionsPresenter> trashStorage) {
        this.trashStorage = trashStorage;
    }

    public static TrashFactory create(Provider<SectionsPresenter> trashStorage) {
        return new TrashFactory(trashStorage);
    }

    @Override
    public RecyclerBinViewModel get() {
        return new RecyclerBinViewModel(trashStorage.get());
    }
}
