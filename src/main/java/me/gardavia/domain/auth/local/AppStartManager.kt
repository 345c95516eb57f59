/*
 * Handles app start and resume using the database holder, the session pinger, preferences and
 * SessionManager. On resume, the session is refreshed and pinging starts only when the database is
 * open. Auth-state listeners are passed on to SessionManager, which keeps only the latest one.
 */
package me.gardavia.domain.auth.local

import me.gardavia.orders.Preferences
import me.gardavia.repository.local.db.StorageManager
import me.gardavia.screens.common.ScreenController
import me.gardavia.screens.common.SessionPinger

class AppStartManager (
    private val dbHolder: StorageManager,
    private val pingRequestInteractor: SessionPinger,
    private val appPreferences: Preferences,
    private val localAuthManager: SessionManager
) {
    fun onAppResumed() {
        if (dbHolder.isOpen()) {
            localAuthManager.refreshSession()
            pingRequestInteractor.startPinging()
        }
    }

    fun saveLastStartTime() {
        // Wall-clock milliseconds, unlike the elapsedRealtime values SessionManager uses to decide
        // expiry.
        appPreferences.putLong("key_last_start_app", System.currentTimeMillis())
    }

    fun addAuthStateListener(
        authStateListener: AuthStateListener,
        lockAwareLifecycleOwner: ScreenController
    ) {
        localAuthManager.addAuthStateListener(authStateListener, lockAwareLifecycleOwner)
    }
}
