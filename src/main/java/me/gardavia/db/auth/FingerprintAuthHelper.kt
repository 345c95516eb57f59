/*
 * Wraps a biometric controller in two flows. Setup stores a secret behind a biometric prompt, and
 * authenticate reads it back. Each flow first installs its listener in callback, checks support,
 * shows the prompt, then starts the operation and keeps the returned CancellationSignal for
 * cancel(). An InvalidKeyException in either flow clears the stored credentials, but only
 * authenticate also tells its caller.
 */
package me.gardavia.db.auth

import android.content.Context
import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentActivity
import java.security.InvalidKeyException
import me.gardavia.R
import common.core.util.security.DebugChecker
import ru.tinkoff.core.biometric.AuthListener
import ru.tinkoff.core.biometric.BiometricController
import ru.tinkoff.core.biometric.BiometricDialogData

class FingerprintAuthHelper(context: Context) {

    /**
     * Built on the application context, so the controller does not keep the passed context.
     */
    private val biometricManager = BiometricController(context.applicationContext, DebugChecker())
    /**
     * Holds the signal of the last started flow; cancel() clears it together with callback.
     */
    private var cancellationSignal: CancellationSignal? = null
    private var callback: AuthListener? = null

    /**
     * Clears the controller's stored credentials; both flows call this when a key is invalid.
     */
    fun stopListening() {
        biometricManager.clearCredentials()
    }

    /**
     *  Function stores secret! Handle data with care.
     */
    fun setupFingerprint(activity: FragmentActivity,
                         secret: ByteArray,
                         onSetupFinished: () -> Unit) {

        // The callback is assigned before the support check. When no biometrics are enrolled, the
        // method returns without calling onSetupFinished.
        callback = SetupCallback(onSetupFinished)
        try {
            if (!isSupported()) {
                return
            }
            val dialogData = BiometricDialogData(
                                        title = activity.getString(R.string.add_fingerprint_title),
                                        subtitle = null,
                                        description = activity.getString(R.string.fingerprint_description),
                                        negativeButtonText = activity.getString(R.string.cancel))
            biometricManager.showPrompt(activity, dialogData)
            // SetupCallback calls onSetupFinished for any outcome the controller reports.
            cancellationSignal = biometricManager.authenticateWithSecret(secret, callback!!)
        } catch (e: InvalidKeyException) {
            stopListening()
        }
    }

    /**
     * The device can use a fingerprint but none is enrolled yet: setup first sends the user to enroll one.
     */
    fun canSetup(): Boolean {
        return biometricManager.isSupported() && !isSupported()
    }

    /**
     * Requires both enrollment and the controller's own readiness check.
     */
    fun canAuthenticate(): Boolean {
        return isSupported() && biometricManager.canAuthenticate()
    }

    /**
     * Reports enrollment, not hardware support; canSetup combines the two.
     */
    fun isSupported(): Boolean {
        return biometricManager.isEnrolled()
    }

    /**
     * A second call does nothing further, since the signal is already null.
     */
    fun cancel() {
        cancellationSignal?.cancel()
        cancellationSignal = null
        callback = null
    }

    fun authenticate(activity: FragmentActivity,
                     onSuccess: (encoded: ByteArray) -> Unit,
                     onErrorInvalidKey: () -> Unit
    ) {
        callback = UnlockCallback(onSuccess, onErrorInvalidKey)
        try {
            // If authentication is not possible, the method returns without invoking either
            // callback.
            if (!canAuthenticate()) {
                return
            }
            val dialogData = BiometricDialogData(
                                        title = activity.getString(R.string.enter_fingerprint_title),
                                        subtitle = null,
                                        description = activity.getString(R.string.fingerprint_description),
                                        negativeButtonText = activity.getString(R.string.cancel))
            biometricManager.showPrompt(activity, dialogData)
            // The secret arrives through UnlockCallback, which passes it to onSuccess.
            cancellationSignal = biometricManager.authenticate(callback!!)
        } catch (e: InvalidKeyException) {
            // An invalid key here clears stored credentials and then reaches onErrorInvalidKey.
            stopListening()
            onErrorInvalidKey()
        }
    }

}
