/*
 * Decides the first screen at app start. An active lockout wins before anything else, and then the
 * stored start data is not read, so it stays stored. Otherwise the auth state and the session flag
 * decide whether a sign-in screen is needed. If none is needed, pending deeplink data is routed
 * through DeeplinkIntentBuilder, with the main or greeting screen as fallback.
 */
package me.gardavia.g.auth

import me.gardavia.domain.auth.AuthStateResolver
import me.gardavia.domain.auth.PassEntryLockout
import me.gardavia.domain.auth.local.SessionManager
import me.gardavia.orders.Preferences
import me.gardavia.screens.auth.signin.blockedaccount.BlockedAccountActivity
import me.gardavia.screens.auth.signin.passwordentry.PasswordEntryActivity
import me.gardavia.screens.auth.signin.pinentry.PinEntryActivity
import me.gardavia.screens.common.NavigationCommand
import me.gardavia.screens.main.MainActivity
import me.gardavia.screens.start.greeting.GreetingActivity

class StartScreenRouter(
        private val lockInteractor: PassEntryLockout,
        private val encryptInteractor: AuthStateResolver,
        private val appPreferences: Preferences,
        private val localAuthManager: SessionManager,
        private val deeplinkIntentBuilder: DeeplinkIntentBuilder
) {

    fun screenForStart(withMainFallback: Boolean): NavigationCommand {
        if (lockInteractor.isLocked()) {
            return BlockedAccountActivity.createParams()
        }

        val encryptionState = encryptInteractor.resolveState()
        val sessionActive = localAuthManager.getAuthorized()
        // A session is required only when none is active and the state is not
        // UnauthenticatedState. The UnauthenticatedState branch below therefore only keeps the
        // when exhaustive.
        val isSessionRequired = !sessionActive && (encryptionState != AuthStateResolver.AuthState.UnauthenticatedState)

        // The start data is taken before branching, so it is consumed even on paths that ignore
        // it. Only AuthorizedState passes it on to password entry.
        val startMainData = takeStartMainData()
        if (isSessionRequired) {
            val intent = when (encryptionState) {
                AuthStateResolver.AuthState.AuthorizedState -> {
                    PasswordEntryActivity.createIntent(deeplinkData = startMainData)
                }
                AuthStateResolver.AuthState.PinProtectedState -> {
                    PasswordEntryActivity.oldVersionIntent
                }
                AuthStateResolver.AuthState.PinSessionActiveState,
                AuthStateResolver.AuthState.PasswordProtectedState -> {
                    PinEntryActivity.createConfig()
                }
                AuthStateResolver.AuthState.UnauthenticatedState -> GreetingActivity.createScreenConfig()
            }
            return intent
        } else {
            val intent = when {
                startMainData != null -> deeplinkIntentBuilder.screenForDeeplink(startMainData)

                // Without a main fallback, the current screen just finishes.
                !withMainFallback -> NavigationCommand(finishCurrent = true)
                // The session is checked again here: an active session opens the main screen, and
                // otherwise the greeting is shown.
                localAuthManager.getAuthorized() -> MainActivity.FACTORY.createIntent()
                else -> GreetingActivity.createScreenConfig()
            }
            return intent
        }
    }

    /**
     * Reading and then removing makes the stored data one-shot, so a second call returns null.
     */
    private fun takeStartMainData(): String? {
        val startMainData = appPreferences.getString("key_start_main_screen_data")
        appPreferences.remove("key_start_main_screen_data")
        return startMainData
    }
}
