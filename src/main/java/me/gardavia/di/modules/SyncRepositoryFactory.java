package me.gardavia.di.modules;

import d.a.d_2;
import d.a.i_2;
import f.a.a_2;
import me.gardavia.model.FormRepository;
import me.gardavia.repository.backend.services.config.ConfigApi;
import me.gardavia.repository.local.db.AppDatabase;

/**
 * Every get() reads all three providers and passes them on in the order config, database,
 * scheduler.
 */
public final class SyncRepositoryFactory implements d_2<FormRepository> {
  private final a_2<ConfigApi> configProvider;

  private final a_2<AppDatabase> databaseProvider;

  /**
   * This field is named scheduler but holds a ResourceManager, which becomes the third argument of
   * AppModule.createConfigLoader.
   */
  private final a_2<ResourceManager> schedulerProvider;

  public SyncRepositoryFactory(a_2<ConfigApi> configProvider,
      a_2<AppDatabase> databaseProvider, a_2<ResourceManager> schedulerProvider) {
    this.configProvider = configProvider;
    this.databaseProvider = databaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FormRepository get() {
    return provideSyncRepository(configProvider.get(), databaseProvider.get(), schedulerProvider.get());
  }

  public static SyncRepositoryFactory create(a_2<ConfigApi> configProvider,
      a_2<AppDatabase> databaseProvider, a_2<ResourceManager> schedulerProvider) {
    return new SyncRepositoryFactory(configProvider, databaseProvider, schedulerProvider);
  }

  public static FormRepository provideSyncRepository(ConfigApi config, AppDatabase database,
      ResourceManager scheduler) {
    // The argument order must match createConfigLoader. All three types differ, so a swap fails to
    // compile rather than mixing values.
    FormRepository repository = AppModule.createConfigLoader(config, database, scheduler);
    i_2.a(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
