/*
 * Creates an OkHttpClientCreator from an Android Context, an OkHttp Interceptor and a
 * CommonHeadersInterceptor by calling its constructor directly. Each get() resolves the three
 * providers and returns a new creator, and no null check is applied because a constructor cannot
 * return null.
 */
package me.gardavia.di2;

import android.content.Context;

import dagger.internal.Factory;
import okhttp3.Interceptor;
import javax.inject.Provider;
import me.gardavia.repository.backend.interceptor.CommonHeadersInterceptor;

public final class ContextClientFactory implements Factory<OkHttpClientCreator> {
  private final Provider<Context> contextProvider;
  private final Provider<Interceptor> connectionProvider;
  private final Provider<CommonHeadersInterceptor> interceptorProvider;

  public ContextClientFactory(Provider<Context> contextProvider,
      Provider<Interceptor> connectionProvider, Provider<CommonHeadersInterceptor> interceptorProvider) {
    this.contextProvider = contextProvider;
    this.connectionProvider = connectionProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClientCreator get() {
    // Arguments go in as the Context, then the plain Interceptor, then the common-headers
    // interceptor, matching the constructor.
    return new OkHttpClientCreator(contextProvider.get(), connectionProvider.get(), interceptorProvider.get());
  }

  public static ContextClientFactory create(Provider<Context> contextProvider,
      Provider<Interceptor> connectionProvider, Provider<CommonHeadersInterceptor> interceptorProvider) {
    return new ContextClientFactory(contextProvider, connectionProvider, interceptorProvider);
  }
}
