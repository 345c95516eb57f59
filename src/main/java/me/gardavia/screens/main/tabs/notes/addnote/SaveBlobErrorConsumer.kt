/*
 * Error consumer that logs the throwable, wraps it in FailedToSaveBlobException and sets it as the
 * view model's error state.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import timber.log.Timber
import me.gardavia.repository.local.files.blob.FailedToSaveBlobException
import me.gardavia.screens.common.UiState

class SaveBlobErrorConsumer(private val viewModel: AddNoteViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
        viewModel.setState(UiState.ofError(FailedToSaveBlobException(t)))
    }
}
