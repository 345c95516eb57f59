package me.gardavia.repository.backend.services.auth;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.api2.SessionApi;

public final class SessionAuthServiceFactory implements Factory<SessionAuthService> {
  private final Provider<SessionApi> apiProvider;

  public SessionAuthServiceFactory(Provider<SessionApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static SessionAuthServiceFactory create(Provider<SessionApi> apiProvider) {
    return new SessionAuthServiceFactory(apiProvider);
  }

  @Override
  public SessionAuthService get() {
    // Each call builds a new SessionAuthService and reads the SessionApi from the provider at that
    // moment. Nothing is cached here.
    return new SessionAuthService(apiProvider.get());
  }
}
