/*
 * Supplies a KeyDeriver from AppModule.createFastKeyGenerator. With no inputs, create() always
 * returns the one shared INSTANCE, while each get() calls the module method again and turns a null
 * result into a NullPointerException.
 */
package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.gardavia.crypto.KeyDeriver;

public final class ProvideSaltFactory implements Factory<KeyDeriver> {
    private static final ProvideSaltFactory INSTANCE = new ProvideSaltFactory();

    public static ProvideSaltFactory create() {
        return INSTANCE;
    }

    public static KeyDeriver provideSalt() {
        return Preconditions.checkNotNull(AppModule.createFastKeyGenerator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public KeyDeriver get() {
        return provideSalt();
    }
}
