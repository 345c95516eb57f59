/*
 * Callable that records a deletion when isCreateOf is exactly false, then updates the stored note
 * state.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import java.util.concurrent.Callable

class TrackAndSyncCallable(
    private val viewModel: AddNoteViewModel,
    private val noteData: AddNoteViewModel.NoteData
) :
        Callable<Unit> {
    override fun call() {
        // A null isCreateOf skips the tracking, like true does.
        if (viewModel.isCreateOf.value == false) {
            viewModel.analytics.tracker.trackNoteDeleted(noteData.uid, "button")
        }
        // Runs in every case, after the optional tracking.
        viewModel.notesInteractor.updateNoteState(noteData.toNote())
    }
}
