/*
 * Dagger factory producing OkStatusExecutor objects from a single ResourceManager provider.
 */
package me.gardavia.repository.backend.network.executors;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.di.modules.ResourceManager;

/**
 * Each get() builds a new OkStatusExecutor; dispatcherProvider supplies the ResourceManager it
 * needs.
 */
public final class OkStatusExecutorFactory implements Factory<OkStatusExecutor> {
  private final Provider<ResourceManager> dispatcherProvider;

  public OkStatusExecutorFactory(Provider<ResourceManager> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OkStatusExecutor get() {
    // Nothing is cached: each call requests a ResourceManager and wraps it in a new executor, so a
    // null provider fails here, not in the constructor.
    return new OkStatusExecutor(dispatcherProvider.get());
  }

  public static OkStatusExecutorFactory create(Provider<ResourceManager> dispatcherProvider) {
    return new OkStatusExecutorFactory(dispatcherProvider);
  }
}
