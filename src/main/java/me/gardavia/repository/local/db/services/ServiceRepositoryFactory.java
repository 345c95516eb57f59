/*
 * Creates a new ServiceRepository on each get() from the StorageManager that databaseProvider
 * supplies. Unlike the di.modules factories, it calls the constructor directly and has no null
 * check.
 */
package me.gardavia.repository.local.db.services;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.repository.local.db.StorageManager;

public final class ServiceRepositoryFactory implements Factory<ServiceRepository> {
  private final Provider<StorageManager> databaseProvider;

  public ServiceRepositoryFactory(Provider<StorageManager> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ServiceRepository get() {
    return new ServiceRepository(databaseProvider.get());
  }

  public static ServiceRepositoryFactory create(Provider<StorageManager> databaseProvider) {
    return new ServiceRepositoryFactory(databaseProvider);
  }
}
