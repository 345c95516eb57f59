package me.gardavia.screens.common.lifecycle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import me.gardavia.db.auth.FingerprintAuthHelper
import me.gardavia.screens.auth.fingerprintsetup.FingerprintSetupActivity

/**
 * Controls fingerprint detector lifecycle depending on the owner's state
 *
 * Fingerprint setup will be performed when the owner resumes
 */
class FingerprintSetupLifecycleObserver(private val fingerprint: FingerprintAuthHelper) : LifecycleObserver {

    // Fields for setup
    private var finishedCallback: (() -> Unit)? = null
    private var cancelledCallback: (() -> Unit)? = null
    private var secret: ByteArray? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun hideFingerprintScanner() {
        fingerprint.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun showFingerprintSetup(lifecycleOwner: LifecycleOwner) {
        // Local copies keep the null checks valid, because the fields are mutable.
        val mySecret = secret
        val myFinished = finishedCallback
        // This acts only after startSetup stored a secret. The stored values are cleared once the
        // check runs, so later resumes do not repeat it.
        if (mySecret != null
                && myFinished != null
                && lifecycleOwner is FragmentActivity
                && fingerprint.isSupported()) {
            val myCancelled = cancelledCallback
            secret = null
            finishedCallback = null
            cancelledCallback = null
            // If canSetup() is now false, setup continues with the stored secret. If it is still
            // true, the cancel callback runs.
            if (!fingerprint.canSetup()) {
                startSetup(lifecycleOwner, mySecret, myFinished)
            } else {
                myCancelled?.invoke()
            }
        }
    }

    /**
     * If canSetup() is true, the arguments are stored and FingerprintSetupActivity is launched,
     * and showFingerprintSetup continues on resume. Otherwise setup runs at once and
     * onSetupCancelled is unused.
     */
    fun startSetup(activity: FragmentActivity, secret: ByteArray, onSetupFinished: () -> Unit, onSetupCancelled: () -> Unit = {}) {
        if (fingerprint.canSetup()) {
            finishedCallback = onSetupFinished
            cancelledCallback = onSetupCancelled
            this.secret = secret
            FingerprintSetupActivity.createIntent().launchFromActivity(activity)
        } else {
            fingerprint.setupFingerprint(activity, secret, onSetupFinished)
        }
    }
}
