package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jncryptor.JNCryptor;

import me.gardavia.encryption.DataCipher;

/**
 * Turns a JNCryptor into a DataCipher through AppModule.createDataEncoder. ProvideCipherStoreFactory
 * does the same via createLegacyDataEncoder.
 */
public final class ProvideCipherFactory implements Factory<DataCipher> {
    private final Provider<JNCryptor> jnCryptorProvider;

    public ProvideCipherFactory(Provider<JNCryptor> jnCryptorProvider) {
        this.jnCryptorProvider = jnCryptorProvider;
    }

    public static ProvideCipherFactory create(Provider<JNCryptor> jnCryptorProvider) {
        return new ProvideCipherFactory(jnCryptorProvider);
    }

    public static DataCipher provideCipher(JNCryptor jnCryptor) {
        return Preconditions.checkNotNull(AppModule.createDataEncoder(jnCryptor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DataCipher get() {
        // The JNCryptor is fetched again from its provider on each call.
        return provideCipher(jnCryptorProvider.get());
    }
}
