/*
 * Each call queries isPinCvvEnabled(false) on the settings repository and returns the result
 * through an unchecked cast to V.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import java.util.concurrent.Callable

class ProcessCallable<V>(private val viewModel: CardEditViewModel) : Callable<V> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): V = viewModel.settingsAttributesRepository.isPinCvvEnabled(false) as V
}
