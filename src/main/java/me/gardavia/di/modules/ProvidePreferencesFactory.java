/*
 * Produces a Preferences store by passing a Gson and a Context to
 * AppModule.createSharedPreferencesStore. get() resolves both providers each time and goes through
 * providePreferences, which throws a NullPointerException on a null module result.
 * ProvideGsonStoreFactory has identical inputs and output type but calls createPreferenceStore.
 * ServiceRegistryFactory consumes a Preferences, so the chosen binding reaches the
 * CacheLifetimeManager.
 */
package me.gardavia.di.modules;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.gardavia.orders.Preferences;

public final class ProvidePreferencesFactory implements Factory<Preferences> {
    private final Provider<Gson> gsonProvider;
    private final Provider<Context> contextProvider;

    public ProvidePreferencesFactory(Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
        this.gsonProvider = gsonProvider;
        this.contextProvider = contextProvider;
    }

    public static ProvidePreferencesFactory create(Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
        return new ProvidePreferencesFactory(gsonProvider, contextProvider);
    }

    /**
     * The Gson instance comes first and the Context second, matching the module method.
     */
    public static Preferences providePreferences(Gson gson, Context context) {
        return Preconditions.checkNotNull(AppModule.createSharedPreferencesStore(gson, context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Preferences get() {
        return providePreferences(gsonProvider.get(), contextProvider.get());
    }
}
