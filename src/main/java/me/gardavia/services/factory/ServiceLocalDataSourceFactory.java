package me.gardavia.services.factory;

import com.google.gson.q;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.api.model.UiObjectApi;

/**
 * Each get() builds a new StatsStore from the current UiObjectApi and q provider values, passed in
 * that order.
 */
public final class ServiceLocalDataSourceFactory implements d_2<StatsStore> {
  private final a_2<UiObjectApi> dbProvider;

  private final a_2<q> gsonProvider;

  public ServiceLocalDataSourceFactory(a_2<UiObjectApi> dbProvider,
      a_2<q> gsonProvider) {
    this.dbProvider = dbProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StatsStore get() {
    return new StatsStore(dbProvider.get(), gsonProvider.get());
  }

  public static ServiceLocalDataSourceFactory create(a_2<UiObjectApi> dbProvider,
      a_2<q> gsonProvider) {
    return new ServiceLocalDataSourceFactory(dbProvider, gsonProvider);
  }
}
