package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jncryptor.d_2;

import me.gardavia.encryption.DataCipher;

/**
 * Turns a d_2 into a DataCipher through AppModule.createDataEncoder. ProvideCipherStoreFactory
 * does the same via createDataEncoderAlt.
 */
public final class ProvideCipherFactory implements Factory<DataCipher> {
    private final Provider<d_2> jnCryptorProvider;

    public ProvideCipherFactory(Provider<d_2> jnCryptorProvider) {
        this.jnCryptorProvider = jnCryptorProvider;
    }

    public static ProvideCipherFactory create(Provider<d_2> jnCryptorProvider) {
        return new ProvideCipherFactory(jnCryptorProvider);
    }

    public static DataCipher provideCipher(d_2 jnCryptor) {
        return Preconditions.checkNotNull(AppModule.createDataEncoder(jnCryptor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DataCipher get() {
        // The d_2 is fetched again from its provider on each call.
        return provideCipher(jnCryptorProvider.get());
    }
}
