/*
 * Supplies DeeplinkIntentBuilder by storing four providers and resolving them only inside get(),
 * so building the factory calls none of them. create() takes the same four providers in the same
 * order and only forwards them to the constructor.
 */
package me.gardavia.g.auth;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.data.files.UriFileResolver;
import me.gardavia.domain.auth.AuthStateResolver;
import me.gardavia.domain.provider.VkDataProvider;
import me.gardavia.screens.common.StoreIntentFactory;

/**
 * This yields a new DeeplinkIntentBuilder per get(); StartScreenRouterFactory takes
 * that type through its deeplinkIntentBuilderProvider.
 */
public final class DeeplinkIntentBuilderFactory implements Factory<DeeplinkIntentBuilder> {
  /**
   * Each field is final and set once from the constructor. A null provider is kept and fails with
   * a NullPointerException only when get() calls it.
   */
  private final Provider<VkDataProvider> vkDataProviderProvider;

  private final Provider<StoreIntentFactory> intentFactoryProvider;

  /**
   * AuthStateResolver is also taken by StartScreenRouterFactory. The router and its deeplink
   * builder see the same resolver only if both providers return one kept instance.
   */
  private final Provider<AuthStateResolver> authStateResolverProvider;

  private final Provider<UriFileResolver> uriFileResolverProvider;

  public DeeplinkIntentBuilderFactory(Provider<VkDataProvider> vkDataProviderProvider,
      Provider<StoreIntentFactory> intentFactoryProvider, Provider<AuthStateResolver> authStateResolverProvider,
      Provider<UriFileResolver> uriFileResolverProvider) {
    this.vkDataProviderProvider = vkDataProviderProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.authStateResolverProvider = authStateResolverProvider;
    this.uriFileResolverProvider = uriFileResolverProvider;
  }

  @Override
  public DeeplinkIntentBuilder get() {
    // Order: data provider, intent factory, auth state resolver, file resolver; each provider is
    // queried on every call.
    return new DeeplinkIntentBuilder(vkDataProviderProvider.get(), intentFactoryProvider.get(), authStateResolverProvider.get(), uriFileResolverProvider.get());
  }

  /**
   * create() adds nothing over the constructor; both leave every provider unresolved until get().
   */
  public static DeeplinkIntentBuilderFactory create(Provider<VkDataProvider> vkDataProviderProvider,
      Provider<StoreIntentFactory> intentFactoryProvider, Provider<AuthStateResolver> authStateResolverProvider,
      Provider<UriFileResolver> uriFileResolverProvider) {
    return new DeeplinkIntentBuilderFactory(vkDataProviderProvider, intentFactoryProvider, authStateResolverProvider, uriFileResolverProvider);
  }
}
