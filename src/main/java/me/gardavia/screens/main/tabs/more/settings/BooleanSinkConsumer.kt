/*
 * Casts each emitted value to Boolean and stores it in cvvPinSyncEnabled; any other type throws
 * ClassCastException.
 */
package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer

internal class BooleanSinkConsumer<T>(private val viewModel: SettingsViewModel) : Consumer<T> {

    override fun accept(t: T) {
        with(viewModel) {
            val boolean = t as Boolean
            cvvPinSyncEnabled.value = boolean
        }
    }
}
