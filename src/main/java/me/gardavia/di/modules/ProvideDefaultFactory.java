package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so it uses one shared INSTANCE. It is the third CacheLifetime factory here and
 * calls AppModule.createLoyaltyProgramsLifetime.
 */
public final class ProvideDefaultFactory implements Factory<CacheLifetime> {
    private static final ProvideDefaultFactory INSTANCE = new ProvideDefaultFactory();

    public static ProvideDefaultFactory create() {
        return INSTANCE;
    }

    public static CacheLifetime provideDefault() {
        return Preconditions.checkNotNull(AppModule.createLoyaltyProgramsLifetime(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CacheLifetime get() {
        return provideDefault();
    }
}
