/*
 * Dagger factory for CommonHeadersInterceptor that gets both dependencies from providers at
 * request time, not at construction.
 */
package me.gardavia.repository.backend.interceptor;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AdvertisingIdProvider;

/**
 * Each get() builds a new CommonHeadersInterceptor; configProvider supplies the
 * AdvertisingIdProvider alongside the Context.
 */
public final class CommonHeadersInterceptorFactory implements Factory<CommonHeadersInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<AdvertisingIdProvider> configProvider;

  /**
   * Providers are stored without a null check, so a null one fails only when get() calls it.
   */
  public CommonHeadersInterceptorFactory(Provider<Context> contextProvider,
      Provider<AdvertisingIdProvider> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CommonHeadersInterceptor get() {
    // Context is requested before the AdvertisingIdProvider. Nothing is cached, so whether
    // interceptors share these objects depends on how each provider is bound.
    return new CommonHeadersInterceptor(contextProvider.get(), configProvider.get());
  }

  public static CommonHeadersInterceptorFactory create(Provider<Context> contextProvider,
      Provider<AdvertisingIdProvider> configProvider) {
    return new CommonHeadersInterceptorFactory(contextProvider, configProvider);
  }
}
