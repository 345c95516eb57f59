package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import me.gardavia.repository.local.files.blob.FailedToSaveBlobException
import me.gardavia.screens.common.UiState

class SaveBlobErrorConsumer(private val viewModel: AddNoteViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        o.a.b_2.b(t)
        // The cause is wrapped, so the UI gets a blob-save failure state.
        viewModel.setState(UiState.ofError(FailedToSaveBlobException(t)))
    }
}
