/*
 * Starts the fingerprint scanner through the activity's injected entry observer when the
 * fingerprint button is clicked.
 */
package me.gardavia.screens.auth.signin.passwordentry

import android.view.View

internal class FingerprintClickListener(private val activity: PasswordEntryActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.fingerprintEntryLifecycleObserver.showFingerprintScanner(activity)
    }
}
