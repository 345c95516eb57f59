/*
 * Each get() resolves the StorageManager provider and passes it to provideUserDao, so the module
 * method runs again for each request. A null return becomes a NullPointerException carrying the
 * message shown. The static provideUserDao can be called directly when a StorageManager is already
 * in hand, skipping the provider.
 */
package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.gardavia.c.garvavio.SuggestsModel;
import me.gardavia.repository.local.db.StorageManager;

/**
 * Yields a SuggestsModel through AppModule.createAddressSuggestRepository, from the same StorageManager
 * input that ProvideDaoFactory uses.
 */
public final class ProvideUserDaoFactory implements Factory<SuggestsModel> {
    private final Provider<StorageManager> databaseProvider;

    public ProvideUserDaoFactory(Provider<StorageManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static ProvideUserDaoFactory create(Provider<StorageManager> databaseProvider) {
        return new ProvideUserDaoFactory(databaseProvider);
    }

    public static SuggestsModel provideUserDao(StorageManager database) {
        return Preconditions.checkNotNull(AppModule.createAddressSuggestRepository(database), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SuggestsModel get() {
        return provideUserDao(databaseProvider.get());
    }
}
