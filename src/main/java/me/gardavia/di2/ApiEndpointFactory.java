package me.gardavia.di2;

import d.a.Factory;
import d.a.Preconditions;
import f.a.Provider;
import j.E;

/**
 * Produces an E via provideNetworkInterceptor, fetching the ConnectivityChecker2 at each get();
 * the static method also works without a factory instance.
 */
public final class ApiEndpointFactory implements Factory<E> {
  private final Provider<ConnectivityChecker2> dependencyProvider;

  public ApiEndpointFactory(Provider<ConnectivityChecker2> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static ApiEndpointFactory create(Provider<ConnectivityChecker2> dependencyProvider) {
    return new ApiEndpointFactory(dependencyProvider);
  }

  public static E provideApiEndpoint(ConnectivityChecker2 dependency) {
    return Preconditions.checkNotNull(NetworkModule.provideNetworkInterceptor(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public E get() {
    return provideApiEndpoint(dependencyProvider.get());
  }
}
