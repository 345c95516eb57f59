/*
 * Reads preferences.isPinCvvEnabled() through the view model and returns the result boxed as Any.
 */
package me.gardavia.screens.main.tabs.more.settings

import java.util.concurrent.Callable

internal class QuotaLoader(private val viewModel: SettingsViewModel) : Callable<Any> {

    override fun call(): Any {
        with(viewModel) {
            return preferences.isPinCvvEnabled()
        }
    }
}
