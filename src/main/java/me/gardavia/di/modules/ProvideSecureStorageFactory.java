package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so it uses one shared INSTANCE. It gives the same CacheLifetime type as
 * ProvideSettingsFactory but calls createServiceColorsLifetime.
 */
public final class ProvideSecureStorageFactory implements Factory<CacheLifetime> {
    private static final ProvideSecureStorageFactory INSTANCE = new ProvideSecureStorageFactory();

    public static ProvideSecureStorageFactory create() {
        return INSTANCE;
    }

    public static CacheLifetime provideSecureStorage() {
        return Preconditions.checkNotNull(AppModule.createServiceColorsLifetime(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CacheLifetime get() {
        return provideSecureStorage();
    }
}
