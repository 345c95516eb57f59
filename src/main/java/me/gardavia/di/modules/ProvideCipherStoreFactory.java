package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jncryptor.JNCryptor;

import me.gardavia.encryption.DataCipher;

/**
 * Turns a JNCryptor into a DataCipher through AppModule.createLegacyDataEncoder. It has the same input and
 * output as ProvideCipherFactory, with a different module method.
 */
public final class ProvideCipherStoreFactory implements Factory<DataCipher> {
    private final Provider<JNCryptor> jnCryptorProvider;

    public ProvideCipherStoreFactory(Provider<JNCryptor> jnCryptorProvider) {
        this.jnCryptorProvider = jnCryptorProvider;
    }

    public static ProvideCipherStoreFactory create(Provider<JNCryptor> jnCryptorProvider) {
        return new ProvideCipherStoreFactory(jnCryptorProvider);
    }

    public static DataCipher provideCipherStore(JNCryptor jnCryptor) {
        return Preconditions.checkNotNull(AppModule.createLegacyDataEncoder(jnCryptor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DataCipher get() {
        // The JNCryptor is fetched again from its provider on each call.
        return provideCipherStore(jnCryptorProvider.get());
    }
}
