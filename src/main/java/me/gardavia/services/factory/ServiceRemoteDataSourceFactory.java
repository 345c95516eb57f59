package me.gardavia.services.factory;

import com.google.gson.q;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.orders.Preferences;
import me.gardavia.api.model.UiObjectApi;

/**
 * Each get() fetches fresh values from all three providers and builds a new AppSettingsStore. The
 * argument order must stay Preferences, UiObjectApi, q, whatever the field names say.
 */
public final class ServiceRemoteDataSourceFactory implements d_2<AppSettingsStore> {
  private final a_2<Preferences> retrofitProvider;

  private final a_2<UiObjectApi> dbProvider;

  private final a_2<q> gsonProvider;

  public ServiceRemoteDataSourceFactory(a_2<Preferences> retrofitProvider,
      a_2<UiObjectApi> dbProvider, a_2<q> gsonProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dbProvider = dbProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppSettingsStore get() {
    return new AppSettingsStore(retrofitProvider.get(), dbProvider.get(), gsonProvider.get());
  }

  public static ServiceRemoteDataSourceFactory create(a_2<Preferences> retrofitProvider,
      a_2<UiObjectApi> dbProvider, a_2<q> gsonProvider) {
    return new ServiceRemoteDataSourceFactory(retrofitProvider, dbProvider, gsonProvider);
  }
}
