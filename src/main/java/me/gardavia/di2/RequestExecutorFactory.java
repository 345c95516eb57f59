package me.gardavia.di2;

import d.a.Factory;
import d.a.Preconditions;
import f.a.Provider;
import j.I;
import ru.tinkoff.core.smartfields.api.api.RequestExecutor;

public final class RequestExecutorFactory implements Factory<RequestExecutor> {
  private final Provider<I> dependencyProvider;

  public RequestExecutorFactory(Provider<I> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static RequestExecutor provideRequestExecutor(I dependency) {
    return Preconditions.checkNotNull(NetworkModule.provideRequestExecutor(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RequestExecutor get() {
    return provideRequestExecutor(dependencyProvider.get());
  }
}
