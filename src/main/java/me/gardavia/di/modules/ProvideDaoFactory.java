/*
 * Resolves a StorageManager from its provider on each get() and hands it to the module method
 * behind provideDao, so every request runs that module method again.
 */
package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.gardavia.injection.scan.PaymentSystemSelector;
import me.gardavia.repository.local.db.StorageManager;

/**
 * Despite the name, this yields a PaymentSystemSelector, built by
 * AppModule.createQuotaStore from a StorageManager.
 */
public final class ProvideDaoFactory implements Factory<PaymentSystemSelector> {
    private final Provider<StorageManager> databaseProvider;

    public ProvideDaoFactory(Provider<StorageManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static ProvideDaoFactory create(Provider<StorageManager> databaseProvider) {
        return new ProvideDaoFactory(databaseProvider);
    }

    /**
     * A null from the module method becomes a NullPointerException carrying the message below, so
     * callers never receive null from this path.
     */
    public static PaymentSystemSelector provideDao(StorageManager database) {
        return Preconditions.checkNotNull(AppModule.createQuotaStore(database), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PaymentSystemSelector get() {
        return provideDao(databaseProvider.get());
    }
}
