/*
 * Dagger factory that builds a new PaperRepository on every get call, taking a StorageManager from
 * the injected provider at that moment rather than when the factory is created.
 */
package me.gardavia.cache.paper;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.repository.local.db.StorageManager;

public final class ValidationResultDaoFactory implements Factory<PaperRepository> {
    private final Provider<StorageManager> provider;

    public ValidationResultDaoFactory(Provider<StorageManager> storageManagerProv) {
        this.provider = storageManagerProv;
    }

    public static ValidationResultDaoFactory create(Provider<StorageManager> storageManagerProv) {
        return new ValidationResultDaoFactory(storageManagerProv);
    }

    @Override
    public PaperRepository get() {
        // Nothing is cached, so two get calls yield two separate repositories.
        return new PaperRepository(this.provider.get());
    }
}
