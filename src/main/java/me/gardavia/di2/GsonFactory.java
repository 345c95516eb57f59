/*
 * Supplies Gson from NetworkModule.provideGson. The factory holds no state, so create() hands out
 * the single INSTANCE, and get() just calls the static method, which rejects a null result.
 */
package me.gardavia.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private static final GsonFactory INSTANCE = new GsonFactory();

  public static GsonFactory create() {
    return INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNull(NetworkModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    return provideGson();
  }
}
