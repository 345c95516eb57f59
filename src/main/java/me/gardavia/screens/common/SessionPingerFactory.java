/*
 * Lets the injector create SessionPinger objects on demand. The constructor or create() stores
 * three providers for AuthApi, SessionTimeout and ConfigFacade, and get() combines one value from
 * each into a new pinger.
 */
package me.gardavia.screens.common;

import me.gardavia.domain.auth.SessionTimeout;
import me.gardavia.model.ConfigFacade;
import me.gardavia.repository.backend.services.auth.AuthApi;

/**
 * Supplies a new SessionPinger on each get() call. Its three dependencies are resolved from the
 * providers only then, not at construction.
 */
public final class SessionPingerFactory implements dagger.internal.Factory<SessionPinger> {
  private final javax.inject.Provider<AuthApi> serviceProvider;

  private final javax.inject.Provider<SessionTimeout> sessionTimeoutProvider;

  private final javax.inject.Provider<ConfigFacade> dataSourceProvider;

  public SessionPingerFactory(javax.inject.Provider<AuthApi> serviceProvider,
      javax.inject.Provider<SessionTimeout> sessionTimeoutProvider, javax.inject.Provider<ConfigFacade> dataSourceProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionTimeoutProvider = sessionTimeoutProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * This static equivalent of the constructor queries none of the providers.
   */
  public static SessionPingerFactory create(javax.inject.Provider<AuthApi> serviceProvider,
      javax.inject.Provider<SessionTimeout> sessionTimeoutProvider, javax.inject.Provider<ConfigFacade> dataSourceProvider) {
    return new SessionPingerFactory(serviceProvider, sessionTimeoutProvider, dataSourceProvider);
  }

  /**
   * Whether pingers share the three values depends on how each provider is bound, because this
   * factory keeps none of them.
   */
  @Override
  public SessionPinger get() {
    // Order must match the SessionPinger constructor.
    return new SessionPinger(serviceProvider.get(), sessionTimeoutProvider.get(), dataSourceProvider.get());
  }
}
