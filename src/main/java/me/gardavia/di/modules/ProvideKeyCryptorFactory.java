/*
 * Each get() resolves the KeyDeriver provider and runs it through provideKeyCryptor, so the module
 * method makes a new JNCryptor for each request. ProvideCipherFactory and
 * ProvideCipherStoreFactory take a JNCryptor, so the binding chosen between this factory and
 * ProvideJnCryptorFactory reaches every DataCipher built from it.
 */
package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jncryptor.JNCryptor;

import me.gardavia.crypto.KeyDeriver;

/**
 * Builds a JNCryptor from a KeyDeriver via AppModule.createJnCryptorStrict. ProvideJnCryptorFactory has
 * the same signature but calls createJnCryptor.
 */
public final class ProvideKeyCryptorFactory implements Factory<JNCryptor> {
    private final Provider<KeyDeriver> keyDeriverProvider;

    public ProvideKeyCryptorFactory(Provider<KeyDeriver> keyDeriverProvider) {
        this.keyDeriverProvider = keyDeriverProvider;
    }

    public static ProvideKeyCryptorFactory create(Provider<KeyDeriver> keyDeriverProvider) {
        return new ProvideKeyCryptorFactory(keyDeriverProvider);
    }

    public static JNCryptor provideKeyCryptor(KeyDeriver keyDeriver) {
        // A null result from the module method raises a NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNull(AppModule.createJnCryptorStrict(keyDeriver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public JNCryptor get() {
        return provideKeyCryptor(keyDeriverProvider.get());
    }
}
