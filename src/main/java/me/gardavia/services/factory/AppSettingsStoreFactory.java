package me.gardavia.services.factory;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;
import me.gardavia.api.model.UiObjectApi;

/**
 * Each get() fetches fresh values from all three providers and builds a new AppSettingsStore. The
 * argument order must stay Preferences, UiObjectApi, Gson, whatever the field names say.
 */
public final class AppSettingsStoreFactory implements Factory<AppSettingsStore> {
  private final Provider<Preferences> retrofitProvider;

  private final Provider<UiObjectApi> dbProvider;

  private final Provider<Gson> gsonProvider;

  public AppSettingsStoreFactory(Provider<Preferences> retrofitProvider,
      Provider<UiObjectApi> dbProvider, Provider<Gson> gsonProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dbProvider = dbProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppSettingsStore get() {
    return new AppSettingsStore(retrofitProvider.get(), dbProvider.get(), gsonProvider.get());
  }

  public static AppSettingsStoreFactory create(Provider<Preferences> retrofitProvider,
      Provider<UiObjectApi> dbProvider, Provider<Gson> gsonProvider) {
    return new AppSettingsStoreFactory(retrofitProvider, dbProvider, gsonProvider);
  }
}
