/*
 * Logs a stream error with Timber and puts the presenter into a message state carrying the error's
 * message, which may be null.
 */
package me.gardavia.screens.main.accounts.all

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import timber.log.Timber

class ErrorConsumer(private val viewModel: MainPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
        viewModel.setState(UiState.ofMessage(error.message))
    }
}
