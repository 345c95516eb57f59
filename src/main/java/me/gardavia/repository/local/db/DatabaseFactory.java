package me.gardavia.repository.local.db;

import android.content.Context;
import d.a.d_2;
import f.a.a_2;

public final class DatabaseFactory implements d_2<StorageManager> {
  private final a_2<Context> contextProvider;

  public DatabaseFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DatabaseFactory create(a_2<Context> contextProvider) {
    return new DatabaseFactory(contextProvider);
  }

  @Override
  public StorageManager get() {
    // Each call builds a new StorageManager from the current Context. Nothing is cached here.
    return new StorageManager(contextProvider.get());
  }
}
