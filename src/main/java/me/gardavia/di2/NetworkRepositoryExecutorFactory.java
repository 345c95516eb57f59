/*
 * Produces an ExecutorCallAdapterFactory from a ResilientCallExecutor via
 * ApiServiceModule.provideCommonCallAdapterFactory. get() resolves the executor provider each time
 * and defers to the static method, so both paths share the same null check.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.repository.backend.network.ExecutorCallAdapterFactory;
import me.gardavia.repository.backend.network.executors.ResilientCallExecutor;

/**
 * Produces the same type as NetworkRepositoryFactory, which builds ExecutorCallAdapterFactory from
 * a ResourceManager and an EmptyModel instead of an executor.
 */
public final class NetworkRepositoryExecutorFactory implements Factory<ExecutorCallAdapterFactory> {
  private final Provider<ResilientCallExecutor> executorProvider;

  public NetworkRepositoryExecutorFactory(Provider<ResilientCallExecutor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static NetworkRepositoryExecutorFactory create(
      Provider<ResilientCallExecutor> executorProvider) {
    return new NetworkRepositoryExecutorFactory(executorProvider);
  }

  public static ExecutorCallAdapterFactory provideNetworkRepositoryFromExecutor(
      ResilientCallExecutor executor) {
    return Preconditions.checkNotNull(ApiServiceModule.provideCommonCallAdapterFactory(executor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExecutorCallAdapterFactory get() {
    return provideNetworkRepositoryFromExecutor(executorProvider.get());
  }
}
