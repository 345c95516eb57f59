/*
 * Assembles an EncryptedFileStore from a Context, a StorageManager and a DataCipher by way of
 * AppModule.createSecureFileStore. The three providers are held from construction. get() resolves
 * all three on each call and goes through provideDatabaseManager, whose null check turns a null
 * module result into a NullPointerException. ProvideCipherFactory and ProvideCipherStoreFactory
 * both produce a DataCipher, so the binding of cryptoProvider decides which module method made the
 * cipher.
 */
package me.gardavia.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.gardavia.data.files.EncryptedFileStore;
import me.gardavia.encryption.DataCipher;
import me.gardavia.repository.local.db.StorageManager;

public final class ProvideDatabaseManagerFactory implements Factory<EncryptedFileStore> {
    private final Provider<Context> contextProvider;
    private final Provider<StorageManager> databaseProvider;
    private final Provider<DataCipher> cryptoProvider;

    public ProvideDatabaseManagerFactory(Provider<Context> contextProvider, Provider<StorageManager> databaseProvider, Provider<DataCipher> cryptoProvider) {
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.cryptoProvider = cryptoProvider;
    }

    public static ProvideDatabaseManagerFactory create(Provider<Context> contextProvider, Provider<StorageManager> databaseProvider, Provider<DataCipher> cryptoProvider) {
        return new ProvideDatabaseManagerFactory(contextProvider, databaseProvider, cryptoProvider);
    }

    public static EncryptedFileStore provideDatabaseManager(Context context, StorageManager database, DataCipher crypto) {
        return Preconditions.checkNotNull(AppModule.createSecureFileStore(context, database, crypto), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EncryptedFileStore get() {
        // The arguments resolve left to right: context, then database, then crypto.
        return provideDatabaseManager(contextProvider.get(), databaseProvider.get(), cryptoProvider.get());
    }
}
