package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * Produces an Interceptor via NetworkModule.provideNetworkInterceptor, fetching the NetworkChecker at each get();
 * the static method also works without a factory instance.
 */
public final class ApiEndpointFactory implements Factory<Interceptor> {
  private final Provider<NetworkChecker> dependencyProvider;

  public ApiEndpointFactory(Provider<NetworkChecker> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static ApiEndpointFactory create(Provider<NetworkChecker> dependencyProvider) {
    return new ApiEndpointFactory(dependencyProvider);
  }

  public static Interceptor provideNetworkInterceptor(NetworkChecker dependency) {
    return Preconditions.checkNotNull(NetworkModule.provideNetworkInterceptor(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Interceptor get() {
    return provideNetworkInterceptor(dependencyProvider.get());
  }
}
