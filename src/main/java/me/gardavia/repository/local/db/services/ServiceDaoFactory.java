package me.gardavia.repository.local.db.services;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.repository.local.db.StorageManager;

public final class ServiceDaoFactory implements d_2<ServiceRepository> {
  private final a_2<StorageManager> databaseProvider;

  public ServiceDaoFactory(a_2<StorageManager> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ServiceRepository get() {
    // There is no null check, unlike the module factories, because a Java constructor cannot
    // return null.
    return new ServiceRepository(databaseProvider.get());
  }

  public static ServiceDaoFactory create(a_2<StorageManager> databaseProvider) {
    return new ServiceDaoFactory(databaseProvider);
  }
}
