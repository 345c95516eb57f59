package me.gardavia.g.auth;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.data.files.UriFileResolver;
import me.gardavia.domain.auth.AuthStateResolver;
import me.gardavia.domain.provider.VkDataProvider;
import me.gardavia.screens.common.StoreIntentFactory;

/**
 * Despite its name, this yields a new DeeplinkIntentBuilder per get(); AuthPresenterFactory takes
 * that type through its routerProvider.
 */
public final class AuthViewModelFactory implements d_2<DeeplinkIntentBuilder> {
  private final a_2<VkDataProvider> domainProvider;

  private final a_2<StoreIntentFactory> screenProvider;

  private final a_2<AuthStateResolver> sessionProvider;

  private final a_2<UriFileResolver> validatorProvider;

  public AuthViewModelFactory(a_2<VkDataProvider> domainProvider,
      a_2<StoreIntentFactory> screenProvider, a_2<AuthStateResolver> sessionProvider,
      a_2<UriFileResolver> validatorProvider) {
    this.domainProvider = domainProvider;
    this.screenProvider = screenProvider;
    this.sessionProvider = sessionProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public DeeplinkIntentBuilder get() {
    // Order: data provider, intent factory, auth state resolver, file resolver; each provider is
    // queried on every call.
    return new DeeplinkIntentBuilder(domainProvider.get(), screenProvider.get(), sessionProvider.get(), validatorProvider.get());
  }

  public static AuthViewModelFactory create(a_2<VkDataProvider> domainProvider,
      a_2<StoreIntentFactory> screenProvider, a_2<AuthStateResolver> sessionProvider,
      a_2<UriFileResolver> validatorProvider) {
    return new AuthViewModelFactory(domainProvider, screenProvider, sessionProvider, validatorProvider);
  }
}
