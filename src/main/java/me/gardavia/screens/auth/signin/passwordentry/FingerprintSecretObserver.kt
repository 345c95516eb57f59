/*
 * For each non-null password event, cancels the fingerprint scan and then starts fingerprint setup
 * with the password's bytes. Both setup callbacks go to onFingerprintSetupFinished.
 */
package me.gardavia.screens.auth.signin.passwordentry

import androidx.lifecycle.Observer

class FingerprintSecretObserver<T>(private val activity: PasswordEntryActivity, private val viewModel: PasswordEntryViewModel) : Observer<T> {
    override fun onChanged(it: T) {
        if (it == null) return

        // A value of any other type throws ClassCastException.
        val password: String = it as String

        activity.fingerprintEntryLifecycleObserver.cancelScan()
        activity.fingerprintSetupLifecycleObserver.startSetup(
                activity,
                password.toByteArray(),
                viewModel::onFingerprintSetupFinished,
                viewModel::onFingerprintSetupFinished
        )
    }
}
