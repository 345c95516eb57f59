package me.gardavia.domain.auth;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.Credentials;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.orders.Preferences;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.repository.backend.services.auth.AuthService2;
import me.gardavia.repository.local.db.StorageManager;

/**
 * Seven providers with seven distinct types feed SessionManager. A wrong argument order fails to
 * compile, but the field names do not describe the types.
 */
public final class TokenFactory implements d_2<SessionManager> {
  private final a_2<ResourceManager> router;
  private final a_2<AuthService2> service;
  private final a_2<Credentials> client;
  private final a_2<StorageManager> database;
  private final a_2<AnalyticsTracker> settings;
  private final a_2<Preferences> clock;
  private final a_2<SessionTimeout> logger;

  public TokenFactory(
    a_2<ResourceManager> router,
    a_2<AuthService2> service,
    a_2<Credentials> client,
    a_2<StorageManager> database,
    a_2<AnalyticsTracker> settings,
    a_2<Preferences> clock,
    a_2<SessionTimeout> logger) {
    this.router = router;
    this.service = service;
    this.client = client;
    this.database = database;
    this.settings = settings;
    this.clock = clock;
    this.logger = logger;
  }

  public static TokenFactory create(
    a_2<ResourceManager> router,
    a_2<AuthService2> service,
    a_2<Credentials> client,
    a_2<StorageManager> database,
    a_2<AnalyticsTracker> settings,
    a_2<Preferences> clock,
    a_2<SessionTimeout> logger) {
    return new TokenFactory(router, service, client, database, settings, clock, logger);
  }

  @Override
  public SessionManager get() {
    // All seven providers are asked on each call. If any one of them fails, no SessionManager is
    // returned.
    return new SessionManager(
      router.get(), service.get(), client.get(), database.get(), settings.get(), clock.get(),
      logger.get());
  }
}
