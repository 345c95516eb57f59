package me.gardavia.di.factory.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.di.modules.ResourceManager;
import me.gardavia.data.files.DirectoryFileStore;

public final class RepositoryFactory implements Factory<ConfigStore> {
  private final Provider<ResourceManager> appSessionProvider;

  private final Provider<DirectoryFileStore> designCacheProvider;

  private final Provider<Gson> gsonProvider;

  public RepositoryFactory(
      Provider<ResourceManager> appSessionProvider,
      Provider<DirectoryFileStore> designCacheProvider,
      Provider<Gson> gsonProvider) {
    this.appSessionProvider = appSessionProvider;
    this.designCacheProvider = designCacheProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ConfigStore get() {
    // Arguments are passed in ConfigStore's constructor order: session manager, directory store,
    // then the Gson instance. Each call creates a fresh ConfigStore. No single instance is reused.
    return new ConfigStore(appSessionProvider.get(), designCacheProvider.get(), gsonProvider.get());
  }

  public static RepositoryFactory create(
      Provider<ResourceManager> appSessionProvider,
      Provider<DirectoryFileStore> designCacheProvider,
      Provider<Gson> gsonProvider) {
    return new RepositoryFactory(appSessionProvider, designCacheProvider, gsonProvider);
  }
}
