package me.gardavia.screens.main.tabs.more.settings

import e.b.c.f_2

/**
 * Publishes the toggled value and ignores the item it receives.
 */
class ToggleConsumer<T>(private val presenter: SettingsViewModel,
                        private val enabled: Boolean) : f_2<T> {

    override fun accept(t: T) {
        presenter.mCvvPinSyncEnabled.b(!enabled)
    }

}
