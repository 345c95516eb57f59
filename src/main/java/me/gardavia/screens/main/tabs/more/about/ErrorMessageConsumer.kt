/*
 * Logs a license-load error and sets a message state carrying the error's message, which may be
 * null.
 */
package me.gardavia.screens.main.tabs.more.about

import io.reactivex.functions.Consumer
import logging.core.Logger
import me.gardavia.screens.common.UiState

class ErrorMessageConsumer(private val viewModel: AboutViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.error(error)
        viewModel.setState(UiState.ofMessage(error.message))
    }
}
