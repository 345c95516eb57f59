/*
 * Logs an Rx error and shows its message as UI state; the message may be null when the throwable
 * has none.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import timber.log.Timber
import me.gardavia.screens.common.UiState

class ErrorMessageConsumer(private val presenter: AddNoteViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
        Timber.e(throwable)
        presenter.setState(UiState.ofMessage(throwable.message))
    }
}
