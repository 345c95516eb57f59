/*
 * Provides the FormRepository binding from three inputs, a ConfigApi, an AppDatabase and a
 * ResourceManager, which AppModule.createConfigLoader combines. get() reads all three providers on
 * every call, in that order, and passes the values straight through. The static
 * provideSyncRepository follows the same path for callers that already hold the three parts.
 */
package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.model.FormRepository;
import me.gardavia.repository.backend.services.config.ConfigApi;
import me.gardavia.repository.local.db.AppDatabase;

public final class SyncRepositoryFactory implements Factory<FormRepository> {
  private final Provider<ConfigApi> configProvider;

  private final Provider<AppDatabase> databaseProvider;

  /**
   * Supplies the ResourceManager that becomes the third argument of AppModule.createConfigLoader.
   */
  private final Provider<ResourceManager> schedulerProvider;

  public SyncRepositoryFactory(Provider<ConfigApi> configProvider,
      Provider<AppDatabase> databaseProvider, Provider<ResourceManager> schedulerProvider) {
    this.configProvider = configProvider;
    this.databaseProvider = databaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FormRepository get() {
    return provideSyncRepository(configProvider.get(), databaseProvider.get(), schedulerProvider.get());
  }

  public static SyncRepositoryFactory create(Provider<ConfigApi> configProvider,
      Provider<AppDatabase> databaseProvider, Provider<ResourceManager> schedulerProvider) {
    return new SyncRepositoryFactory(configProvider, databaseProvider, schedulerProvider);
  }

  public static FormRepository provideSyncRepository(ConfigApi config, AppDatabase database,
      ResourceManager scheduler) {
    FormRepository repository = AppModule.createConfigLoader(config, database, scheduler);
    // A null repository throws a NullPointerException here rather than being injected.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
