/*
 * Dagger factory that builds a new StorageManager on every get call, passing the Context read from
 * the provider at that moment; nothing is cached.
 */
package me.gardavia.repository.local.db;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageManagerFactory implements Factory<StorageManager> {
  private final Provider<Context> contextProvider;

  public StorageManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static StorageManagerFactory create(Provider<Context> contextProvider) {
    return new StorageManagerFactory(contextProvider);
  }

  @Override
  public StorageManager get() {
    return new StorageManager(contextProvider.get());
  }
}
