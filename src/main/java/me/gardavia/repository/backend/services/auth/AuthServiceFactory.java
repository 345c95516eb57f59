package me.gardavia.repository.backend.services.auth;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.api2.SessionApi;

public final class AuthServiceFactory implements d_2<AuthService2> {
  private final a_2<SessionApi> apiProvider;

  public AuthServiceFactory(a_2<SessionApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static AuthServiceFactory create(a_2<SessionApi> apiProvider) {
    return new AuthServiceFactory(apiProvider);
  }

  @Override
  public AuthService2 get() {
    // Each call builds a new AuthService2 and reads the SessionApi from the provider at that
    // moment. Nothing is cached here.
    return new AuthService2(apiProvider.get());
  }
}
