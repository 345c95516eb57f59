/*
 * Resolves a KeyDeriver on each get() and passes it to provideJnCryptor, so each request makes a
 * fresh module call. ProvideIvFactory, ProvideKeyFactory and ProvideSaltFactory each supply a
 * KeyDeriver, from createSlowKeyGenerator, createKeyGenerator and createFastKeyGenerator
 * respectively.
 */
package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jncryptor.JNCryptor;

import me.gardavia.crypto.KeyDeriver;

/**
 * Builds a JNCryptor from a KeyDeriver via AppModule.createJnCryptor. Which KeyDeriver it gets depends
 * on how keyDeriverProvider is wired.
 */
public final class ProvideJnCryptorFactory implements Factory<JNCryptor> {
    private final Provider<KeyDeriver> keyDeriverProvider;

    public ProvideJnCryptorFactory(Provider<KeyDeriver> keyDeriverProvider) {
        this.keyDeriverProvider = keyDeriverProvider;
    }

    public static ProvideJnCryptorFactory create(Provider<KeyDeriver> keyDeriverProvider) {
        return new ProvideJnCryptorFactory(keyDeriverProvider);
    }

    public static JNCryptor provideJnCryptor(KeyDeriver keyDeriver) {
        // A null from the module method is turned into a NullPointerException with the message
        // given here.
        return Preconditions.checkNotNull(AppModule.createJnCryptor(keyDeriver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public JNCryptor get() {
        return provideJnCryptor(keyDeriverProvider.get());
    }
}
