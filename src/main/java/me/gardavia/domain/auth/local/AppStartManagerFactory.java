/*
 * Builds an AppStartManager through Dagger's Factory contract. The constructor or create stores
 * four providers. Each get call then pulls one value from every provider and passes them to a new
 * AppStartManager. Whether those values are shared depends on how the providers are scoped, not on
 * this class.
 */
package me.gardavia.domain.auth.local;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;
import me.gardavia.repository.local.db.StorageManager;
import me.gardavia.screens.common.SessionPinger;

public final class AppStartManagerFactory implements Factory<AppStartManager> {
  private final Provider<StorageManager> database;

  private final Provider<SessionPinger> screenNavigator;

  private final Provider<Preferences> connectivityMonitor;

  private final Provider<SessionManager> authHandler;

  public AppStartManagerFactory(
      Provider<StorageManager> database,
      Provider<SessionPinger> screenNavigator,
      Provider<Preferences> connectivityMonitor,
      Provider<SessionManager> authHandler) {
    this.database = database;
    this.screenNavigator = screenNavigator;
    this.connectivityMonitor = connectivityMonitor;
    this.authHandler = authHandler;
  }

  public static AppStartManagerFactory create(
      Provider<StorageManager> database,
      Provider<SessionPinger> screenNavigator,
      Provider<Preferences> connectivityMonitor,
      Provider<SessionManager> authHandler) {
    return new AppStartManagerFactory(database, screenNavigator, connectivityMonitor, authHandler);
  }

  /**
   * Nothing is cached here, so two get calls yield two distinct AppStartManager objects. The
   * arguments are positional and must follow the constructor: StorageManager first, SessionManager
   * last.
   */
  @Override
  public AppStartManager get() {
    return new AppStartManager(
        database.get(), screenNavigator.get(), connectivityMonitor.get(), authHandler.get());
  }
}
