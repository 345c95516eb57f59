/*
 * Tracks whether the user is authorized and when the session expires. It combines a timeout timer,
 * last-activity timestamps from the monotonic elapsedRealtime clock, and preference values. The
 * constructor installs the timer's timeout action and subscribes to app state, so each state
 * emission re-evaluates authorization. startSession, refreshSession and clearSession update the
 * same flag, timestamp and timer that updateAuthorized and isSessionExpired read. One auth-state
 * listener is held weakly and is told only when the timer fires.
 */
package me.gardavia.domain.auth.local

import android.annotation.SuppressLint
import android.os.SystemClock.elapsedRealtime
import io.reactivex.functions.Consumer
import me.gardavia.Credentials
import me.gardavia.core.AppState
import me.gardavia.orders.Preferences
import me.gardavia.domain.auth.SessionTimeout
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.repository.local.db.StorageManager
import me.gardavia.screens.common.ScreenController
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class SessionManager(
    private val dbHolder: StorageManager,
    private val globalState: Credentials,
    private val synchronizer: SyncOrchestrator,
    private val userPreferences: Preferences,
    private val sessionTimer: SessionTimeout,
    appStateManager: AppState
) {

    private var authorized = false
    private var passwordRequested = false
    /**
     * 0 means no active session, and isSessionExpired then reports not expired whatever the clock
     * says.
     */
    private var lastActivityTime = 0L
    private val listeners = ListenerHolder()

    init {
        // On timeout the session is marked unauthorized and a password is demanded, so the next
        // updateAuthorized returns false unless the login is remembered.
        sessionTimer.timeoutAction = {
            Timber.d("Timer: ALARM")
            setAuthorized(false)
            setPasswordRequested(true)
            listeners.notifyListener()
        }
        observeAppState(appStateManager)
    }

    private fun getSessionAliveIntervalSeconds(): Int {
        // Stored in minutes with a default of 10, which gives 600 seconds; the timer and the
        // expiry check both work in seconds.
        val sessionLifeMinutes = userPreferences.getLong("key_session_alive_interval_min", 10L)
        return TimeUnit.MINUTES.toSeconds(sessionLifeMinutes).toInt()
    }

    // A remembered login skips the password; otherwise the database must be open and no password be required.
    private fun updateAuthorized(): Boolean {
        val userAskedPassword = userPreferences.getBoolean("key_ask_password_on_start", false)
        val needsPassword = userAskedPassword || passwordRequested || isSessionExpired()
        // Parsed as isRemembered || (isOpen && !needsPassword), so a remembered login authorizes
        // even when the database is closed.
        authorized = globalState.isRemembered || dbHolder.isOpen() && !needsPassword
        // The remembered flag is consumed on first use, so it bypasses the password only once.
        globalState.isRemembered = false
        return authorized
    }

    private fun isSessionExpired(): Boolean {
        val periodSinceLastRefresh = elapsedRealtime() - lastActivityTime
        val timeLimit = TimeUnit.MILLISECONDS.toSeconds(periodSinceLastRefresh)
        // Example with the 600-second default: 700,000 ms since last activity gives 700 s, which
        // is expired; 600,999 ms truncates to 600 s, which is not.
        return lastActivityTime > 0 && timeLimit > getSessionAliveIntervalSeconds()
    }

    private fun syncIfNeeded() {
        val isSyncNeed = userPreferences.getBoolean("key_is_sync_need", false)
        if (isSyncNeed) {
            // The flag is cleared before the sync starts, so each request triggers a single sync.
            userPreferences.putBoolean("key_is_sync_need", false)
            synchronizer.startSync()
        }
    }

    fun startSession() {
        authorized = true
        passwordRequested = false
        // The timer restarts with the full interval, and the timestamp makes expiry count from
        // now.
        sessionTimer.restartTimer(getSessionAliveIntervalSeconds())
        lastActivityTime = elapsedRealtime()
    }

    fun refreshSession() {
        // A closed database leaves both the timestamp and the timer untouched.
        if (dbHolder.isOpen()) {
            lastActivityTime = elapsedRealtime()
            sessionTimer.startTimer()
        }
    }

    fun clearSession() {
        authorized = false
        // Zeroing disables the expiry check until a session is started or refreshed again.
        lastActivityTime = 0L
        sessionTimer.stopTimer()
    }

    fun setAuthorized(isAuthorized: Boolean) {
        this.authorized = isAuthorized
    }

    fun getAuthorized(): Boolean = authorized

    fun setPasswordRequested(requested: Boolean) {
        passwordRequested = requested
    }

    fun resetAuthorization() {
        authorized = false
        // With the listener dropped, a later timeout notifies nobody until a new listener is set.
        listeners.clearListener()
    }

    @SuppressLint("CheckResult")
    private fun observeAppState(appStateManager: AppState) = with(appStateManager) {
        observeState().subscribe(Consumer { appState ->
            when {
                // A null or nonzero state resets authorization. For state 0, updateAuthorized runs
                // every time, and its side effects apply even when it returns false.
                appState == null || appState != 0 -> resetAuthorization()
                updateAuthorized() -> {
                    // Only an authorized result refreshes the session and runs a pending sync.
                    refreshSession()
                    syncIfNeeded()
                }
            }
        })
    }

    fun addAuthStateListener(
        authStateListener: AuthStateListener,
        lockAwareLifecycleOwner: ScreenController
    ) {
        listeners.setListener(authStateListener, lockAwareLifecycleOwner)
    }

    /**
     * Holds at most one listener and its controller through weak references, so this manager keeps
     * neither alive.
     */
    private class ListenerHolder {
        private var listenerRef: WeakReference<AuthStateListener>? = null
        private var lifecycleRef: WeakReference<ScreenController>? = null

        fun setListener(listener: AuthStateListener, lifecycleOwner: ScreenController) {
            listenerRef?.clear()
            lifecycleRef?.clear()
            listenerRef = WeakReference(listener)
            lifecycleRef = WeakReference(lifecycleOwner)
        }

        fun notifyListener() {
            // Calls back only while both referents are still reachable; otherwise it does nothing.
            lifecycleRef?.get()?.let {
                listenerRef?.get()?.onAuthStateChanged(it)
            }
        }

        fun clearListener() {
            listenerRef?.clear()
            lifecycleRef?.clear()
            listenerRef = null
            lifecycleRef = null
        }
    }
}
