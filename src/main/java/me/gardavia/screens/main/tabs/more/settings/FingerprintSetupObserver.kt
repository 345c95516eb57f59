/*
 * Starts fingerprint setup on each non-null String emission, using its bytes and a
 * FingerprintSuccessFunction that calls the view model's confirmFingerprint.
 */
package me.gardavia.screens.main.tabs.more.settings

import androidx.lifecycle.Observer

class FingerprintSetupObserver<T>(
        private val activity: SettingsActivity,
        private val presenter: SettingsViewModel
) : Observer<T> {
    override fun onChanged(it: T) {
        it?.let {
            activity.fingerprintObserver.startSetup(activity,
                    (it as String).toByteArray(),
                    FingerprintSuccessFunction(presenter))
        }
    }

}
