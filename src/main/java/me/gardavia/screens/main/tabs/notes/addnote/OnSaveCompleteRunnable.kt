/*
 * Rx Action run after a note is saved. It sets shouldCleanDb. For a new note it records analytics
 * and dispatches a destination built from the note's paper uid. If asked, it emits a close event.
 * It always ends by setting a non-loading success state.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Action
import me.gardavia.injection.download.Note
import me.gardavia.screens.common.UiState
import me.gardavia.screens.main.DocumentScreenFactory

internal class OnSaveCompleteRunnable(private val viewModel: AddNoteViewModel,
                             private val isNewNote: Boolean,
                             private val note: Note,
                             private val closeAfter: Boolean)
    : Action {
    override fun run() {
        viewModel.shouldCleanDb = true
        if (isNewNote) {
            val isWasCreateTracked = viewModel.isCreateOf.value
            // Only an explicit true counts as a creation; false or null is recorded as an edit.
            if (isWasCreateTracked == true) {
                viewModel.analytics.tracker
                    .trackNoteAdded(note.uid, note.blobs.size)
                viewModel.trackAttachments()
            } else {
                viewModel.analytics.tracker.trackNoteEdited(note.uid)
            }
            viewModel.dispatch(DocumentScreenFactory.createDestination(note.paper.uid))
        }
        if (closeAfter) {
            // Setting value directly needs the main thread. Observers get the note now, and the
            // posted null replaces it afterwards, so an observer that attaches later sees null.
            viewModel.closeEvent.value = note
            viewModel.closeEvent.postValue(null)
        }
        viewModel.setState(UiState.ofSuccess(false))
    }
}
