/*
 * Wraps an OkHttpClient from its provider into a RequestExecutor via
 * NetworkModule.provideRequestExecutor. The client is fetched anew on each get().
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import ru.tinkoff.core.smartfields.api.api.RequestExecutor;

/**
 * Unlike every other factory in this package, it has no static create(). Callers use the
 * constructor or call provideRequestExecutor directly.
 */
public final class RequestExecutorFactory implements Factory<RequestExecutor> {
  private final Provider<OkHttpClient> dependencyProvider;

  public RequestExecutorFactory(Provider<OkHttpClient> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static RequestExecutor provideRequestExecutor(OkHttpClient dependency) {
    return Preconditions.checkNotNull(NetworkModule.provideRequestExecutor(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RequestExecutor get() {
    return provideRequestExecutor(dependencyProvider.get());
  }
}
