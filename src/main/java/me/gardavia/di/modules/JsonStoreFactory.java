package me.gardavia.di.modules;

import android.content.Context;

import com.google.gson.q;

import d.a.d_2;
import d.a.i_2;
import f.a.a_2;
import me.gardavia.orders.Preferences;

/**
 * Needs two providers, read in the order gson then context on every get().
 */
public final class JsonStoreFactory implements d_2<Preferences> {
  private final a_2<q> gsonProvider;

  private final a_2<Context> contextProvider;

  public JsonStoreFactory(a_2<q> gsonProvider, a_2<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    return provideJsonStore(gsonProvider.get(), contextProvider.get());
  }

  public static JsonStoreFactory create(a_2<q> gsonProvider,
      a_2<Context> contextProvider) {
    return new JsonStoreFactory(gsonProvider, contextProvider);
  }

  /**
   * The parameter order gson then context must match AppModule.createEncryptedPreferences.
   */
  public static Preferences provideJsonStore(q gson, Context context) {
    Preferences preferences = AppModule.createEncryptedPreferences(gson, context);
    i_2.a(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
