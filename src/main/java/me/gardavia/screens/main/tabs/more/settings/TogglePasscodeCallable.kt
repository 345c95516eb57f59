/*
 * Saves the inverse of enabled as the PIN/CVV setting, then passes that same inverted value to
 * syncCvvPinUseCase.removeCardSecrets.
 */
package me.gardavia.screens.main.tabs.more.settings

import java.util.concurrent.Callable

class TogglePasscodeCallable(private val presenter: SettingsViewModel,
                             private val enabled: Boolean) : Callable<Unit> {

    override fun call() {
        presenter.settingsAttributesRepository.setPinCvvEnabled(!enabled)
        presenter.syncCvvPinUseCase.removeCardSecrets(!enabled)
    }
}
