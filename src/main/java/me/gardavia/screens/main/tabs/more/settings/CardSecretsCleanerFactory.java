/*
 * Dagger factory for CardSecretsCleaner. It keeps the two providers it was given and resolves both
 * only when get() is called, passing them to the constructor with the orchestrator first. Whether
 * the dependencies are shared or fresh depends on the providers.
 */
package me.gardavia.screens.main.tabs.more.settings;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.domain.sync.SyncOrchestrator;
import me.gardavia.papers.dao.PapersRepository;

/**
 * This factory yields CardSecretsCleaner. Each get() builds a new one from
 * SyncOrchestrator and PapersRepository, in that order.
 */
public final class CardSecretsCleanerFactory implements Factory<CardSecretsCleaner> {

    private final Provider<SyncOrchestrator> syncManagerProvider;
    private final Provider<PapersRepository> papersRepositoryProvider;

    public CardSecretsCleanerFactory(
            Provider<SyncOrchestrator> syncManagerProvider,
            Provider<PapersRepository> papersRepositoryProvider){

        this.syncManagerProvider = syncManagerProvider;
        this.papersRepositoryProvider = papersRepositoryProvider;
    }

    /**
     * Same as the constructor; the static form is what generated wiring usually calls.
     */
    public static CardSecretsCleanerFactory create(
            Provider<SyncOrchestrator> syncManagerProvider,
            Provider<PapersRepository> papersRepositoryProvider){

        return new CardSecretsCleanerFactory(
                syncManagerProvider,
                papersRepositoryProvider
        );
    }

    @Override
    public CardSecretsCleaner get() {
        // Both providers are queried on every call, never at construction.
        return new CardSecretsCleaner(
            syncManagerProvider.get(), papersRepositoryProvider.get()
        );
    }
}
