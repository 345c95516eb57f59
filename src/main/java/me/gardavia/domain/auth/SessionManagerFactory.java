/*
 * Provides SessionManager instances by combining seven injected dependencies: a ResourceManager, a
 * SessionAuthService, Credentials, a StorageManager, an AnalyticsTracker, Preferences and a
 * SessionTimeout. The constructor and create only keep the providers, so building the factory
 * triggers no lookups; every get call then resolves each provider once, in field order, and
 * constructs a separate SessionManager.
 */
package me.gardavia.domain.auth;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.Credentials;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.orders.Preferences;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.repository.backend.services.auth.SessionAuthService;
import me.gardavia.repository.local.db.StorageManager;

public final class SessionManagerFactory implements Factory<SessionManager> {
  private final Provider<ResourceManager> router;
  private final Provider<SessionAuthService> service;
  private final Provider<Credentials> client;
  private final Provider<StorageManager> database;
  private final Provider<AnalyticsTracker> settings;
  private final Provider<Preferences> clock;
  private final Provider<SessionTimeout> logger;

  public SessionManagerFactory(
    Provider<ResourceManager> router,
    Provider<SessionAuthService> service,
    Provider<Credentials> client,
    Provider<StorageManager> database,
    Provider<AnalyticsTracker> settings,
    Provider<Preferences> clock,
    Provider<SessionTimeout> logger) {
    this.router = router;
    this.service = service;
    this.client = client;
    this.database = database;
    this.settings = settings;
    this.clock = clock;
    this.logger = logger;
  }

  public static SessionManagerFactory create(
    Provider<ResourceManager> router,
    Provider<SessionAuthService> service,
    Provider<Credentials> client,
    Provider<StorageManager> database,
    Provider<AnalyticsTracker> settings,
    Provider<Preferences> clock,
    Provider<SessionTimeout> logger) {
    return new SessionManagerFactory(router, service, client, database, settings, clock, logger);
  }

  @Override
  public SessionManager get() {
    // Field names do not match the values they supply: clock yields Preferences and logger a
    // SessionTimeout. Match arguments to the constructor by type and position rather than by name.
    return new SessionManager(
      router.get(), service.get(), client.get(), database.get(), settings.get(), clock.get(),
      logger.get());
  }
}
