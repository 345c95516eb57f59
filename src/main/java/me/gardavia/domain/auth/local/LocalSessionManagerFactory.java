/*
 * Builds a SessionManager from six providers kept since construction. get reads each provider in
 * field order and hands the values straight to the SessionManager constructor. SessionManager is
 * also the type of the last dependency AppStartManagerFactory takes. No instance is kept, so every
 * get call constructs a new manager.
 */
package me.gardavia.domain.auth.local;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.Credentials;
import me.gardavia.core.AppState;
import me.gardavia.orders.Preferences;
import me.gardavia.domain.auth.SessionTimeout;
import me.gardavia.domain.sync.SyncOrchestrator;
import me.gardavia.repository.local.db.StorageManager;

public final class LocalSessionManagerFactory implements Factory<SessionManager> {
  private final Provider<StorageManager> database;

  private final Provider<Credentials> preferences;

  private final Provider<SyncOrchestrator> syncScheduler;

  private final Provider<Preferences> connectivityMonitor;

  private final Provider<SessionTimeout> authRepository;

  private final Provider<AppState> accountStore;

  public LocalSessionManagerFactory(
      Provider<StorageManager> database,
      Provider<Credentials> preferences,
      Provider<SyncOrchestrator> syncScheduler,
      Provider<Preferences> connectivityMonitor,
      Provider<SessionTimeout> authRepository,
      Provider<AppState> accountStore) {
    this.database = database;
    this.preferences = preferences;
    this.syncScheduler = syncScheduler;
    this.connectivityMonitor = connectivityMonitor;
    this.authRepository = authRepository;
    this.accountStore = accountStore;
  }

  /**
   * Static entry point that only wraps the six providers in a new factory. It checks nothing, so a
   * null provider shows up as a NullPointerException when get dereferences it.
   */
  public static LocalSessionManagerFactory create(
      Provider<StorageManager> database,
      Provider<Credentials> preferences,
      Provider<SyncOrchestrator> syncScheduler,
      Provider<Preferences> connectivityMonitor,
      Provider<SessionTimeout> authRepository,
      Provider<AppState> accountStore) {
    return new LocalSessionManagerFactory(
        database, preferences, syncScheduler, connectivityMonitor, authRepository, accountStore);
  }

  /**
   * Arguments go in by position: StorageManager, Credentials, SyncOrchestrator, Preferences,
   * SessionTimeout, then AppState. This order must track the SessionManager constructor signature.
   */
  @Override
  public SessionManager get() {
    return new SessionManager(
        database.get(),
        preferences.get(),
        syncScheduler.get(),
        connectivityMonitor.get(),
        authRepository.get(),
        accountStore.get());
  }
}
