package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jncryptor.d_2;

import me.gardavia.crypto.KeyDeriver;

/**
 * Builds a d_2 from a KeyDeriver via AppModule.createJnCryptor. Which KeyDeriver it gets depends
 * on how keyDeriverProvider is wired.
 */
public final class ProvideJnCryptorFactory implements Factory<d_2> {
    private final Provider<KeyDeriver> keyDeriverProvider;

    public ProvideJnCryptorFactory(Provider<KeyDeriver> keyDeriverProvider) {
        this.keyDeriverProvider = keyDeriverProvider;
    }

    public static ProvideJnCryptorFactory create(Provider<KeyDeriver> keyDeriverProvider) {
        return new ProvideJnCryptorFactory(keyDeriverProvider);
    }

    public static d_2 provideJnCryptor(KeyDeriver keyDeriver) {
        return Preconditions.checkNotNull(AppModule.createJnCryptor(keyDeriver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public d_2 get() {
        // The KeyDeriver provider is asked again on every call.
        return provideJnCryptor(keyDeriverProvider.get());
    }
}
