package me.gardavia.di2;

import d.a.Factory;
import d.a.Preconditions;
import f.a.Provider;
import j.I;

public final class DependencyFactory implements Factory<I> {
  private final Provider<OkHttpClientCreator> applicationProvider;

  public DependencyFactory(Provider<OkHttpClientCreator> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static DependencyFactory create(Provider<OkHttpClientCreator> applicationProvider) {
    return new DependencyFactory(applicationProvider);
  }

  public static I provideDependency(OkHttpClientCreator application) {
    return Preconditions.checkNotNull(NetworkModule.provideOkHttpClient(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public I get() {
    return provideDependency(applicationProvider.get());
  }
}
