package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jncryptor.d_2;

import me.gardavia.encryption.DataCipher;

/**
 * Turns a d_2 into a DataCipher through AppModule.createDataEncoderAlt. It has the same input and
 * output as ProvideCipherFactory, with a different module method.
 */
public final class ProvideCipherStoreFactory implements Factory<DataCipher> {
    private final Provider<d_2> jnCryptorProvider;

    public ProvideCipherStoreFactory(Provider<d_2> jnCryptorProvider) {
        this.jnCryptorProvider = jnCryptorProvider;
    }

    public static ProvideCipherStoreFactory create(Provider<d_2> jnCryptorProvider) {
        return new ProvideCipherStoreFactory(jnCryptorProvider);
    }

    public static DataCipher provideCipherStore(d_2 jnCryptor) {
        return Preconditions.checkNotNull(AppModule.createDataEncoderAlt(jnCryptor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DataCipher get() {
        // The d_2 is fetched again from its provider on each call.
        return provideCipherStore(jnCryptorProvider.get());
    }
}
