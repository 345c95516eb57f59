/*
 * Applies incoming NoteData to the view model, refreshes the buttons, and ends loading.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import me.gardavia.widget.CounterKind
import me.gardavia.screens.common.UiState

class NoteSavedConsumer(private val presenter: AddNoteViewModel) : Consumer<AddNoteViewModel.NoteData> {
    override fun accept(note: AddNoteViewModel.NoteData) {
        presenter.mergeNoteDataOf(note)
        presenter.refreshButtonState()
        // Runs only when isCreateOf is exactly false (null skips it) and hasPendingWork is unset;
        // setting the flag afterwards stops repeats.
        if (presenter.isCreateOf.value == false && !presenter.hasPendingWork) {
            presenter.performPaperAction(note.paper, CounterKind.Display)
            presenter.hasPendingWork = true
        }
        presenter.setState(UiState.ofLoading(false))
    }
}
