/*
 * Provides Preferences by passing a Gson and a Context to AppModule.createEncryptedPreferences.
 * Each get() reads both providers, Gson first and then Context, before building. Whether those
 * values are shared between calls depends only on how the providers are scoped.
 */
package me.gardavia.di.modules;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;

public final class JsonStoreFactory implements Factory<Preferences> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public JsonStoreFactory(Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    return provideJsonStore(gsonProvider.get(), contextProvider.get());
  }

  public static JsonStoreFactory create(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new JsonStoreFactory(gsonProvider, contextProvider);
  }

  public static Preferences provideJsonStore(Gson gson, Context context) {
    Preferences preferences = AppModule.createEncryptedPreferences(gson, context);
    // Rejects a null Preferences with a NullPointerException, so callers never receive null from
    // this binding.
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
