/*
 * Produces a Preferences store by handing a Gson and a Context to AppModule.createPreferenceStore.
 * get() resolves both providers on each call and routes through provideGsonStore, which turns a
 * null result into a NullPointerException. ProvidePreferencesFactory takes the same two inputs and
 * yields the same type but calls createSharedPreferencesStore, so the factory that is bound
 * decides which module method builds the store.
 */
package me.gardavia.di.modules;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.gardavia.orders.Preferences;

public final class ProvideGsonStoreFactory implements Factory<Preferences> {
    private final Provider<Gson> gsonProvider;
    private final Provider<Context> contextProvider;

    public ProvideGsonStoreFactory(Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
        this.gsonProvider = gsonProvider;
        this.contextProvider = contextProvider;
    }

    public static ProvideGsonStoreFactory create(Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
        return new ProvideGsonStoreFactory(gsonProvider, contextProvider);
    }

    /**
     * The Gson instance comes first and the Context second, matching the module method.
     */
    public static Preferences provideGsonStore(Gson gson, Context context) {
        return Preconditions.checkNotNull(AppModule.createPreferenceStore(gson, context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Preferences get() {
        // Gson is fetched before the Context, following the argument order.
        return provideGsonStore(gsonProvider.get(), contextProvider.get());
    }
}
