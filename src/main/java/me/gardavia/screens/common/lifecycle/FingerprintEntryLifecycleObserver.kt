/*
 * Lifecycle observer that runs fingerprint authentication while its owner is resumed. On resume it
 * starts authentication only if the helper can authenticate and the owner is a FragmentActivity
 * implementing FingerprintCallbacks, whose two methods receive the result. On stop it cancels the
 * helper.
 */
package me.gardavia.screens.common.lifecycle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import me.gardavia.db.auth.FingerprintAuthHelper

/**
 * Controls fingerprint detector lifecycle depending on the owner's state
 *
 * Listening to events will be stopped when the owner stops
 */
class FingerprintEntryLifecycleObserver(private val fingerprint: FingerprintAuthHelper) : LifecycleObserver {

    fun isAvailable(): Boolean {
        return fingerprint.canAuthenticate()
    }

    fun cancelScan() {
        fingerprint.stopListening()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun hideFingerprintScanner() {
        fingerprint.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun showFingerprintScanner(lifecycleOwner: LifecycleOwner) {
        // An owner that fails either type check is passed over without error.
        if (fingerprint.canAuthenticate()
                && lifecycleOwner is FragmentActivity
                && lifecycleOwner is FingerprintCallbacks) {
            fingerprint.authenticate(lifecycleOwner, lifecycleOwner::onFingerprintSuccess, lifecycleOwner::onFingerprintErrorInvalidKey)
        }
    }
}
