package me.gardavia.screens.common

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import me.gardavia.domain.auth.PassEntryLockout
import me.gardavia.domain.auth.local.AppStartManager
import me.gardavia.domain.auth.local.AuthStateListener
import me.gardavia.domain.auth.local.SessionManager
import me.gardavia.screens.auth.signin.blockedaccount.BlockedAccountActivity
import me.gardavia.screens.auth.signin.passwordentry.PasswordEntryActivity

/**
 * Added to every BaseActivity. Owners that are not a ScreenController are ignored in every
 * callback.
 */
class LockAppLifecycleObserver(
        private val uiCallback: AppStartManager,
        private val authManager: SessionManager,
        private val lockInteractor: PassEntryLockout): LifecycleObserver, AuthStateListener {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(lifecycleOwner: LifecycleOwner) {
        if (lifecycleOwner !is ScreenController) return
        // The two branches exclude each other: locking needs an unauthorized session, and saving
        // the start time needs an authorized one.
        if (isLockRequired(lifecycleOwner)) {
            onAuthStateChanged(lifecycleOwner)
        }
        if (lifecycleOwner.isActive && authManager.getAuthorized()) {
            uiCallback.saveLastStartTime()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(lifecycleOwner: LifecycleOwner) {
        if (lifecycleOwner !is ScreenController) return
        // Registers on every start, passing the owner along with the listener.
        uiCallback.addAuthStateListener(this, lifecycleOwner)
    }

    /**
     * Refresh runs before navigation. A locked-out account goes to the blocked screen instead of
     * password entry. Password entry opens as for an expired session: the locked screen stays
     * under it and is shown again after the password. The cast requires the controller to be an
     * Activity.
     */
    override fun onAuthStateChanged(lifecycleOwner: ScreenController) {
        lifecycleOwner.refresh()
        if (lockInteractor.isLocked()) {
            BlockedAccountActivity.createParams().launchFromActivity(lifecycleOwner as Activity)
        } else {
            PasswordEntryActivity.sessionExpiredIntent.launchFromActivity(lifecycleOwner as Activity)
        }
    }

    /**
     * Is given [lifecycleOwner] must be locked.
     */
    fun isLockRequired(lifecycleOwner: ScreenController) =
            lifecycleOwner.isActive && !authManager.getAuthorized()

    /**
     * Notifies that UI was interacted while [lifecycleOwner] is active.
     */
    fun notifyUiLocked(lifecycleOwner: ScreenController) {
        // Only interactions while the authorized zone is active are reported.
        if (lifecycleOwner.isActive) {
            uiCallback.onAppResumed()
        }
    }
}
