package me.gardavia.repository.backend.network.executors;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.di.modules.ResourceManager;

/**
 * Each get() builds a new OkStatusExecutor; dispatcherProvider supplies the ResourceManager it
 * needs.
 */
public final class ExecutorFactory implements d_2<OkStatusExecutor> {
  private final a_2<ResourceManager> dispatcherProvider;

  public ExecutorFactory(a_2<ResourceManager> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OkStatusExecutor get() {
    return new OkStatusExecutor(dispatcherProvider.get());
  }

  public static ExecutorFactory create(a_2<ResourceManager> dispatcherProvider) {
    return new ExecutorFactory(dispatcherProvider);
  }
}
