/*
 * On each emission, whatever its value, sets cvvPinSyncEnabled to the inverse of the enabled flag
 * given at construction.
 */
package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer

class ToggleConsumer<T>(private val presenter: SettingsViewModel,
                        private val enabled: Boolean) : Consumer<T> {

    override fun accept(t: T) {
        presenter.cvvPinSyncEnabled.value = !enabled
    }

}
