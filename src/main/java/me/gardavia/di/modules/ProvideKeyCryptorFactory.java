package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jncryptor.d_2;

import me.gardavia.crypto.KeyDeriver;

/**
 * Builds a d_2 from a KeyDeriver via AppModule.createJnCryptorStrict. ProvideJnCryptorFactory has
 * the same signature but calls createJnCryptor.
 */
public final class ProvideKeyCryptorFactory implements Factory<d_2> {
    private final Provider<KeyDeriver> keyDeriverProvider;

    public ProvideKeyCryptorFactory(Provider<KeyDeriver> keyDeriverProvider) {
        this.keyDeriverProvider = keyDeriverProvider;
    }

    public static ProvideKeyCryptorFactory create(Provider<KeyDeriver> keyDeriverProvider) {
        return new ProvideKeyCryptorFactory(keyDeriverProvider);
    }

    public static d_2 provideKeyCryptor(KeyDeriver keyDeriver) {
        return Preconditions.checkNotNull(AppModule.createJnCryptorStrict(keyDeriver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public d_2 get() {
        // The KeyDeriver provider is asked again on every call.
        return provideKeyCryptor(keyDeriverProvider.get());
    }
}
