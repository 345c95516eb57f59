/*
 * Decides the user's authentication state from stored secrets and preferences, checking in
 * priority order: a stored user-password secret, then a PIN session entry, then a stored password
 * hash whose security settings choose PIN or password protection. Storage is read again on every
 * call, and nothing is cached.
 */
package me.gardavia.domain.auth

import com.google.gson.annotations.SerializedName
import me.gardavia.orders.Preferences
import me.gardavia.crypto2.KeyStoreManagers

class AuthStateResolver(
    private val appPreferences: Preferences,
    private val userPreferences: Preferences,
    private val keyStoreFactory: KeyStoreManagers
) {

    fun hasActiveSession(): Boolean = keyStoreFactory.userPassword.hasSecret()

    fun resolveState(): AuthState {
        if (hasActiveSession()) {
            return AuthState.AuthorizedState
        }
        // A PIN session entry wins over a stored password hash, even when both exist.
        if (userPreferences.getString("key_pin_session") != null) {
            return AuthState.PinSessionActiveState
        }
        if (appPreferences.getString("gardavia:passwordHash") != null) {
            val securitySettings = appPreferences.getObject("gardavia:securitySettings", SecuritySettingsType())
            // A null settings object, or any type other than 0 or 1, counts as unauthenticated;
            // for example, type 1 gives PasswordProtectedState.
            return when (securitySettings?.passwordType) {
                0 -> AuthState.PinProtectedState
                1 -> AuthState.PasswordProtectedState
                else -> AuthState.UnauthenticatedState
            }
        }
        return AuthState.UnauthenticatedState
    }

    class SecuritySettings {
        @SerializedName("passwordType")
        var passwordType: Int = 0
            /**
             * The setter is private, so the value comes only from Gson, which writes fields by
             * reflection.
             */
            private set

        companion object
    }

    sealed class AuthState {
        object AuthorizedState : AuthState()
        object UnauthenticatedState : AuthState()
        object PinProtectedState : AuthState()
        object PasswordProtectedState : AuthState()
        object PinSessionActiveState : AuthState()
    }
}
