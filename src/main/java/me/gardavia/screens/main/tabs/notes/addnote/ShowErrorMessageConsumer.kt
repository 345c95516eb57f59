/*
 * Error consumer that logs the throwable and sets a message state from its message, which may be
 * null.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import timber.log.Timber
import me.gardavia.screens.common.UiState

class ShowErrorMessageConsumer(private val viewModel: AddNoteViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
        viewModel.setState(UiState.ofMessage(t.message))
    }
}
