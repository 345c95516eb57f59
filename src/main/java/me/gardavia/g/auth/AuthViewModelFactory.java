package me.gardavia.g.auth;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.data.files.UriFileResolver;
import me.gardavia.domain.auth.AuthStateResolver;
import me.gardavia.domain.provider.VkDataProvider;
import me.gardavia.screens.common.StoreIntentFactory;

/**
 * Despite its name, this yields a new DeeplinkIntentBuilder per get(); AuthPresenterFactory takes
 * that type through its routerProvider.
 */
public final class AuthViewModelFactory implements Factory<DeeplinkIntentBuilder> {
  private final Provider<VkDataProvider> domainProvider;

  private final Provider<StoreIntentFactory> screenProvider;

  private final Provider<AuthStateResolver> sessionProvider;

  private final Provider<UriFileResolver> validatorProvider;

  public AuthViewModelFactory(Provider<VkDataProvider> domainProvider,
      Provider<StoreIntentFactory> screenProvider, Provider<AuthStateResolver> sessionProvider,
      Provider<UriFileResolver> validatorProvider) {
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

  public static AuthViewModelFactory create(Provider<VkDataProvider> domainProvider,
      Provider<StoreIntentFactory> screenProvider, Provider<AuthStateResolver> sessionProvider,
      Provider<UriFileResolver> validatorProvider) {
    return new AuthViewModelFactory(domainProvider, screenProvider, sessionProvider, validatorProvider);
  }
}
