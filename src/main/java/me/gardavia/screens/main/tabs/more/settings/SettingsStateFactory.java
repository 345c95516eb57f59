package me.gardavia.screens.main.tabs.more.settings;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.domain.sync.SyncOrchestrator;
import me.gardavia.papers.dao.PapersRepository;

/**
 * Despite its name, this factory yields CardSecretsCleaner. Each get() builds a new one from
 * SyncOrchestrator and PapersRepository, in that order.
 */
public final class SettingsStateFactory implements Factory<CardSecretsCleaner> {

    private final Provider<SyncOrchestrator> syncManagerProvider;
    private final Provider<PapersRepository> settingsStoreProvider;

    public SettingsStateFactory(
            Provider<SyncOrchestrator> syncManagerProvider,
            Provider<PapersRepository> settingsStoreProvider){

        this.syncManagerProvider = syncManagerProvider;
        this.settingsStoreProvider = settingsStoreProvider;
    }

    public static SettingsStateFactory create(
            Provider<SyncOrchestrator> syncManagerProvider,
            Provider<PapersRepository> settingsStoreProvider){

        return new SettingsStateFactory(
                syncManagerProvider,
                settingsStoreProvider
        );
    }

    @Override
    public CardSecretsCleaner get() {
        return new CardSecretsCleaner(
            syncManagerProvider.get(), settingsStoreProvider.get()
        );
    }
}
