/*
 * Casts each emitted value to Boolean and stores it in hasPapers; a non-Boolean value throws
 * ClassCastException.
 */
package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer

internal class BooleanStateConsumer<T>(private val viewModel: SettingsViewModel) : Consumer<T> {

    override fun accept(t: T) {
        with(viewModel) {
            val arePapersPresent = t as Boolean
            hasPapers.value = arePapersPresent
        }
    }
}
