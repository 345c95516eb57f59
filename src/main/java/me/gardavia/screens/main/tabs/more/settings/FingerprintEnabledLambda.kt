/*
 * Passes the view model's mFingerprintObserver.isEnabled() result to mFingerPrintEnabled through
 * its b call.
 */
package me.gardavia.screens.main.tabs.more.settings

internal class FingerprintEnabledLambda(private val presenter: SettingsViewModel) : () -> Unit {

    override fun invoke() {
        presenter.mFingerPrintEnabled.b(presenter.mFingerprintObserver.isEnabled())
    }
}
