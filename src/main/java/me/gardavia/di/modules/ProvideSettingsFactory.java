package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so one shared INSTANCE serves every caller. It delegates to
 * AppModule.createOfferSettingsLifetime.
 */
public final class ProvideSettingsFactory implements Factory<CacheLifetime> {
    private static final ProvideSettingsFactory INSTANCE = new ProvideSettingsFactory();

    public static ProvideSettingsFactory create() {
        return INSTANCE;
    }

    public static CacheLifetime provideSettings() {
        // A null from the module method throws NullPointerException here.
        return Preconditions.checkNotNull(AppModule.createOfferSettingsLifetime(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CacheLifetime get() {
        return provideSettings();
    }
}
