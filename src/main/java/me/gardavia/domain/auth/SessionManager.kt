/*
 * Obtains and renews the server session. The current id lives in Credentials.username, while the
 * PIN hash and the old and current sessions live in the local auth store. getSession reads the id
 * through a shared Single and refreshes when none is held. refreshSession rotates the stored keys
 * and asks the server for a new session, and failures schedule delayed retries on a dedicated
 * handler thread. A session timer triggers the same refresh in the background once the
 * server-given timeout passes.
 */
package me.gardavia.domain.auth

import android.os.Handler
import android.os.HandlerThread
import android.util.Base64
import io.reactivex.Single
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import logging.core.Logger
import me.gardavia.Credentials
import me.gardavia.R
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.analytics.CrashReporter
import me.gardavia.api.auth.ConfirmationResponse
import me.gardavia.orders.Preferences
import me.gardavia.di.modules.ResourceManager
import me.gardavia.repository.backend.network.AuthInternalErrorException
import me.gardavia.repository.backend.services.auth.SessionAuthService
import me.gardavia.repository.local.db.StorageManager

class SessionManager(
    private val resourceManager: ResourceManager,
    private val authApiService: SessionAuthService,
    private val globalState: Credentials,
    private val dbHolder: StorageManager,
    private val analytics: AnalyticsTracker,
    private val preferences: Preferences,
    private val sessionTimer: SessionTimeout
) {

    /**
     * The same instance is handed to every caller until clearSessionSingle drops it.
     */
    private var sessionSingle: Single<String>? = null
    /**
     * Counts failed sign-ins in the current retry series; 0 means no retry is pending.
     */
    private var retryIndex = 0
    private var retryHandler: Handler? = null

    private var retryRunnable = Runnable {
        // Runs on the retry thread with resetRetry false, so the failure count keeps growing;
        // errors are only logged there.
        try {
            attemptSignInInternal(false)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    init {
        sessionTimer.timeoutAction = {
            // The timer fires on the main thread; the refresh goes to the network.
            sessionTimer.runInBackground {
                if (dbHolder.isOpen()) {
                    try {
                        refreshSession()
                    } catch (e: Exception) {
                        Logger.logError(e)
                    }
                }
            }
        }
    }

    @Synchronized
    internal fun clearSessionSingle() {
        sessionSingle = null
    }

    private fun readSessionToken(): String {
        var token = globalState.username
        if (token == null) {
            token = preferences.getString("sign_up_session")
        }
        // While a retry is pending, the call fails at once instead of starting another refresh.
        if (token == null || token.isBlank()) {
            if (retryIndex > 0) {
                throw SessionUnavailableException(resourceManager.getString(R.string.error_unknown))
            }
            refreshSession()
            token = globalState.username
        }
        return token!!
    }

    private fun loadStoredSession(): AuthData {
        return dbHolder.database.authKeyProvider().getAuth()!!
    }

    private fun getSessionSingle(): Single<String> {
        synchronized(this) {
            return if (sessionSingle == null) {
                val single = Single.fromCallable(Callable {
                    readSessionToken()
                }).doFinally(ReleaseAction(this))
                sessionSingle = single
                single
            } else {
                sessionSingle!!
            }
        }
    }

    private fun fetchNewSession() {
        val oldSession = generateSessionId()
        val stored = loadStoredSession()
        // The freshly generated id goes to the server with the PIN hash and the previous session,
        // and it then becomes the stored oldSession.
        val response = authApiService.changePin(stored.pinHash, stored.oldSession, oldSession)
        globalState.username = response.sessionId
        saveSession(stored.copy(oldSession = oldSession, actualSession = response.sessionId))
        analytics.updateUser(false, response.userId!!)
        sessionTimer.restartTimer(response.sessionTimeout)
        // Success ends any retry series.
        retryIndex = 0
    }

    private fun generateSessionId(): String {
        return authApiService.getSessionId().also { CrashReporter.setSessionId(it) }
    }

    private fun scheduleRetry() {
        // This is called after retryIndex++, so indexes 1 to 5 pick delays of 60 to 3600 s. The
        // sixth failure reaches the list size, resets the count and schedules nothing. The handler
        // stays null until a sign-in has run with resetRetry true.
        if (retryIndex == retryDelaysSeconds.size) {
            retryIndex = 0
        } else {
            val handler = retryHandler
            if (handler != null) {
                handler.removeCallbacks(retryRunnable)
                handler.postDelayed(retryRunnable, retryDelaysSeconds[retryIndex] * 1000L)
            }
        }
    }

    private fun updateSessionKey() {
        val stored = loadStoredSession()
        if (stored != null) {
            val actual = stored.actualSession
            // Promotes the current session to oldSession, so the next changePin call presents the
            // latest one.
            saveSession(stored.copy(oldSession = actual ?: stored.oldSession))
        }
    }

    fun getCurrentSessionId(): String? {
        return globalState.username
    }

    fun getSession(): String {
        // Blocks the caller, and fails with a timeout error if no session is obtained within 10
        // seconds.
        return getSessionSingle().timeout(10, TimeUnit.SECONDS).blockingGet()
    }

    fun refreshSession() {
        updateSessionKey()
        attemptSignInInternal()
    }

    private fun saveSession(data: AuthData) {
        dbHolder.database.authKeyProvider().toKeyHandle(data)
    }

    private fun signInWithHash(sessionHash: String, password: String): String {
        val session = decryptSession(password, sessionHash)
        val id = generateSessionId()
        val response = authApiService.changePin(sessionHash, session, id)
        globalState.username = response.sessionId
        return response.key!!
    }

    fun requestSignUp(phone: String): ConfirmationResponse {
        val id = generateSessionId()
        // Kept in preferences so readSessionToken can fall back to it until savePinSession removes
        // it.
        preferences.putString("sign_up_session", id)
        globalState.username = id
        return authApiService.requestSignUp(phone, id)
    }

    // The session is Base64 text XORed with the hash; everything from the first NUL on is padding
    private fun decryptSession(session: String, hash: String): String {
        val xored = String(Base64.decode(session.toByteArray(), 0))
        val result = PasswordHasher.xorStrings(xored, hash)
        val nullIndex = result.indexOf(char = '\u0000')
        return if (nullIndex > 0) result.substring(0, nullIndex) else result
    }

    fun signInWithPassword(password: String, oldSession: String): String {
        val passwordHash = PasswordHasher.hashPin(password)
        return signInWithHash(passwordHash, oldSession)
    }

    fun savePinSession(pinHash: String) {
        saveSession(AuthData(oldSession = getSession(), pinHash = pinHash))
        preferences.remove("sign_up_session")
    }

    fun signInWithPasswordHash(passwordHash: String, oldSession: String): String {
        return signInWithHash(passwordHash, oldSession)
    }

    @Throws(SessionUnavailableException::class)
    private fun attemptSignInInternal(resetRetry: Boolean = true) {
        // Without an open database nothing can be stored, so the attempt is skipped silently.
        if (!dbHolder.isOpen()) {
            return
        }
        // Only fresh attempts reset the count and lazily create the retry thread, which is then
        // kept for later retries.
        if (resetRetry) {
            retryIndex = 0
            if (retryHandler == null) {
                val thread = HandlerThread("SafeSignInThread")
                thread.start()
                retryHandler = Handler(thread.looper)
            }
        }
        try {
            fetchNewSession()
        } catch (e: AuthInternalErrorException) {
            retryIndex++
            scheduleRetry()
            throw SessionUnavailableException(e.msg)
        }
    }

    private companion object {
        // Delays in seconds before each sign-in retry
        private val retryDelaysSeconds = listOf(0, 60, 300, 600, 1800, 3600)
    }
}
