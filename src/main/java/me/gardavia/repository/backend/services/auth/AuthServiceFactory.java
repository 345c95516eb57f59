package me.gardavia.repository.backend.services.auth;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.api2.SessionApi;

public final class AuthServiceFactory implements Factory<AuthService2> {
  private final Provider<SessionApi> apiProvider;

  public AuthServiceFactory(Provider<SessionApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static AuthServiceFactory create(Provider<SessionApi> apiProvider) {
    return new AuthServiceFactory(apiProvider);
  }

  @Override
  public AuthService2 get() {
    // Each call builds a new AuthService2 and reads the SessionApi from the provider at that
    // moment. Nothing is cached here.
    return new AuthService2(apiProvider.get());
  }
}
