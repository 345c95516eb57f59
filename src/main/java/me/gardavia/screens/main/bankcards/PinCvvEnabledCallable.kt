/*
 * Deferred task whose result is the repository's isPinCvvEnabled() value.
 */
package me.gardavia.screens.main.bankcards

import java.util.concurrent.Callable

class PinCvvEnabledCallable(private val viewModel: CardsViewModel) : Callable<Any> {
    override fun call() = viewModel.settingsAttributesRepository.isPinCvvEnabled()
}
