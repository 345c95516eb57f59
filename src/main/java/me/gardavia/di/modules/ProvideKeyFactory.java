/*
 * Supplies a KeyDeriver from AppModule.createKeyGenerator with no inputs, so create() always
 * returns the one shared INSTANCE. Each get() still runs the module method and rejects a null
 * result with a NullPointerException.
 */
package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.gardavia.crypto.KeyDeriver;

public final class ProvideKeyFactory implements Factory<KeyDeriver> {
    private static final ProvideKeyFactory INSTANCE = new ProvideKeyFactory();

    public static ProvideKeyFactory create() {
        return INSTANCE;
    }

    public static KeyDeriver provideKey() {
        return Preconditions.checkNotNull(AppModule.createKeyGenerator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public KeyDeriver get() {
        return provideKey();
    }
}
