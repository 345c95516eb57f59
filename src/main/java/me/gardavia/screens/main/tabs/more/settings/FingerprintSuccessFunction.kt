/*
 * Callback that, when invoked, calls confirmFingerprint on the held view model.
 */
package me.gardavia.screens.main.tabs.more.settings

/**
 * Вызов onFingerprintSuccess у презентера
 *
 */
internal class FingerprintSuccessFunction(private val presenter: SettingsViewModel) : () -> Unit {

    override fun invoke() {
        presenter.confirmFingerprint()
    }
}
