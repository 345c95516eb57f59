package me.gardavia.repository.backend.interceptor;

import android.content.Context;
import d.a.d_2;
import f.a.a_2;
import me.gardavia.analytics.AdvertisingIdProvider;

/**
 * Each get() builds a new CommonHeadersInterceptor; configProvider supplies the
 * AdvertisingIdProvider alongside the Context.
 */
public final class AuthInterceptorFactory implements d_2<CommonHeadersInterceptor> {
  private final a_2<Context> contextProvider;

  private final a_2<AdvertisingIdProvider> configProvider;

  public AuthInterceptorFactory(a_2<Context> contextProvider,
      a_2<AdvertisingIdProvider> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CommonHeadersInterceptor get() {
    return new CommonHeadersInterceptor(contextProvider.get(), configProvider.get());
  }

  public static AuthInterceptorFactory create(a_2<Context> contextProvider,
      a_2<AdvertisingIdProvider> configProvider) {
    return new AuthInterceptorFactory(contextProvider, configProvider);
  }
}
