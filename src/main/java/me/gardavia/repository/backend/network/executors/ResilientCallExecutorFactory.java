/*
 * Dagger factory for ResilientCallExecutor that combines a ResourceManager and a SessionManager
 * taken from two providers at each get().
 */
package me.gardavia.repository.backend.network.executors;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.auth.SessionManager;

/**
 * Each get() builds a new ResilientCallExecutor; dispatcherProvider supplies ResourceManager and
 * authProvider the SessionManager.
 */
public final class ResilientCallExecutorFactory implements Factory<ResilientCallExecutor> {
  private final Provider<ResourceManager> dispatcherProvider;

  private final Provider<SessionManager> authProvider;

  public ResilientCallExecutorFactory(Provider<ResourceManager> dispatcherProvider,
      Provider<SessionManager> authProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.authProvider = authProvider;
  }

  @Override
  public ResilientCallExecutor get() {
    // ResourceManager is requested before SessionManager. The two types differ, so swapped
    // arguments fail to compile instead of miswiring.
    return new ResilientCallExecutor(dispatcherProvider.get(), authProvider.get());
  }

  /**
   * Same as calling the constructor: null providers are accepted here and fail only once get()
   * runs.
   */
  public static ResilientCallExecutorFactory create(
      Provider<ResourceManager> dispatcherProvider, Provider<SessionManager> authProvider) {
    return new ResilientCallExecutorFactory(dispatcherProvider, authProvider);
  }
}
