/*
 * Creates an ExecutorCallAdapterFactory through
 * ApiServiceModule.provideLogoutAwareCallAdapterFactory from a ResourceManager and an EmptyModel.
 * Each get() queries both providers in that order and passes the pair to the static method. The
 * static method fails with NullPointerException if the module returns null.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.core.EmptyModel;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.repository.backend.network.ExecutorCallAdapterFactory;

public final class NetworkRepositoryFactory implements Factory<ExecutorCallAdapterFactory> {
  /**
   * Held as a Provider so the ResourceManager is fetched only when get() runs, not at
   * construction.
   */
  private final Provider<ResourceManager> executorHolderProvider;

  private final Provider<EmptyModel> apiConfigProvider;

  public NetworkRepositoryFactory(Provider<ResourceManager> executorHolderProvider,
      Provider<EmptyModel> apiConfigProvider) {
    this.executorHolderProvider = executorHolderProvider;
    this.apiConfigProvider = apiConfigProvider;
  }

  public static NetworkRepositoryFactory create(Provider<ResourceManager> executorHolderProvider,
      Provider<EmptyModel> apiConfigProvider) {
    return new NetworkRepositoryFactory(executorHolderProvider, apiConfigProvider);
  }

  /**
   * Can be called directly with values already resolved, bypassing both providers.
   */
  public static ExecutorCallAdapterFactory provideNetworkRepository(
      ResourceManager executorHolder, EmptyModel apiConfig) {
    return Preconditions.checkNotNull(ApiServiceModule.provideLogoutAwareCallAdapterFactory(executorHolder, apiConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExecutorCallAdapterFactory get() {
    return provideNetworkRepository(executorHolderProvider.get(), apiConfigProvider.get());
  }
}
