/*
 * Supplies a KeyDeriver from AppModule.createSlowKeyGenerator. It holds no providers, so it shares
 * one INSTANCE, and each get() asks the module method again and throws a NullPointerException on a
 * null result.
 */
package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.gardavia.crypto.KeyDeriver;

public final class ProvideIvFactory implements Factory<KeyDeriver> {
    private static final ProvideIvFactory INSTANCE = new ProvideIvFactory();

    public static ProvideIvFactory create() {
        return INSTANCE;
    }

    public static KeyDeriver provideIv() {
        return Preconditions.checkNotNull(AppModule.createSlowKeyGenerator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public KeyDeriver get() {
        return provideIv();
    }
}
