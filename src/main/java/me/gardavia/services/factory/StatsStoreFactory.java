package me.gardavia.services.factory;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.api.model.UiObjectApi;

/**
 * Each get() builds a new StatsStore from the current UiObjectApi and Gson provider values, passed in
 * that order.
 */
public final class StatsStoreFactory implements Factory<StatsStore> {
  private final Provider<UiObjectApi> dbProvider;

  private final Provider<Gson> gsonProvider;

  public StatsStoreFactory(Provider<UiObjectApi> dbProvider,
      Provider<Gson> gsonProvider) {
    this.dbProvider = dbProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StatsStore get() {
    return new StatsStore(dbProvider.get(), gsonProvider.get());
  }

  public static StatsStoreFactory create(Provider<UiObjectApi> dbProvider,
      Provider<Gson> gsonProvider) {
    return new StatsStoreFactory(dbProvider, gsonProvider);
  }
}
