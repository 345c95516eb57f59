/*
 * Logs each Rx error through Timber, then sets the view model's UI state to a message built from
 * the throwable's text.
 */
package me.gardavia.screens.main.tabs.documents.show

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState
import timber.log.Timber

internal class ErrorConsumer(private val viewModel: ShowDocumentViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
        viewModel.setState(UiState.ofMessage(throwable.message))
    }
}
