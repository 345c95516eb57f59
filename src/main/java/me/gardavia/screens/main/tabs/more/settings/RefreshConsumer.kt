/*
 * Ignores the emitted value and calls refreshQuota on the view model each time.
 */
package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer

internal class RefreshConsumer<T>(private val viewModel: SettingsViewModel) : Consumer<T> {

    override fun accept(t: T) {
        viewModel.refreshQuota()
    }
}
