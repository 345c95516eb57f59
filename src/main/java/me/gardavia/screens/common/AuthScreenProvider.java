package me.gardavia.screens.common;

import me.gardavia.domain.auth.SessionTimeout;
import me.gardavia.model.ConfigFacade;
import me.gardavia.repository.backend.services.auth.AuthApi;

/**
 * Supplies a new SessionPinger on each get() call. Its three dependencies are resolved from the
 * providers only then, not at construction.
 */
public final class AuthScreenProvider implements d.a.d_2<SessionPinger> {
  private final f.a.a_2<AuthApi> serviceProvider;

  private final f.a.a_2<SessionTimeout> authProvider;

  private final f.a.a_2<ConfigFacade> dataSourceProvider;

  public AuthScreenProvider(f.a.a_2<AuthApi> serviceProvider,
      f.a.a_2<SessionTimeout> authProvider, f.a.a_2<ConfigFacade> dataSourceProvider) {
    this.serviceProvider = serviceProvider;
    this.authProvider = authProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static AuthScreenProvider create(f.a.a_2<AuthApi> serviceProvider,
      f.a.a_2<SessionTimeout> authProvider, f.a.a_2<ConfigFacade> dataSourceProvider) {
    return new AuthScreenProvider(serviceProvider, authProvider, dataSourceProvider);
  }

  @Override
  public SessionPinger get() {
    // Order must match the SessionPinger constructor.
    return new SessionPinger(serviceProvider.get(), authProvider.get(), dataSourceProvider.get());
  }
}
