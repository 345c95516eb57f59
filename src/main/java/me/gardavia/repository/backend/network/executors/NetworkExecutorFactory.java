package me.gardavia.repository.backend.network.executors;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.auth.SessionManager;

/**
 * Each get() builds a new ResilientCallExecutor; dispatcherProvider supplies ResourceManager and
 * authProvider the SessionManager.
 */
public final class NetworkExecutorFactory implements d_2<ResilientCallExecutor> {
  private final a_2<ResourceManager> dispatcherProvider;

  private final a_2<SessionManager> authProvider;

  public NetworkExecutorFactory(a_2<ResourceManager> dispatcherProvider,
      a_2<SessionManager> authProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.authProvider = authProvider;
  }

  @Override
  public ResilientCallExecutor get() {
    return new ResilientCallExecutor(dispatcherProvider.get(), authProvider.get());
  }

  public static NetworkExecutorFactory create(
      a_2<ResourceManager> dispatcherProvider, a_2<SessionManager> authProvider) {
    return new NetworkExecutorFactory(dispatcherProvider, authProvider);
  }
}
