/*
 * Supplies an OkHttpClient to the dependency graph. On every get() it pulls an OkHttpClientCreator
 * from its provider and hands it to NetworkModule.provideOkHttpClient. The static
 * provideDependency does the same step for callers that already hold the creator.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class DependencyFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClientCreator> applicationProvider;

  public DependencyFactory(Provider<OkHttpClientCreator> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static DependencyFactory create(Provider<OkHttpClientCreator> applicationProvider) {
    return new DependencyFactory(applicationProvider);
  }

  /**
   * If the module method returns null, this throws NullPointerException with the given message
   * instead of returning.
   */
  public static OkHttpClient provideDependency(OkHttpClientCreator application) {
    return Preconditions.checkNotNull(NetworkModule.provideOkHttpClient(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideDependency(applicationProvider.get());
  }
}
