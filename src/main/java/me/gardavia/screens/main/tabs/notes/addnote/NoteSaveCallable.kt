/*
 * Updates the note's stored state with the replace flag, then deletes its paper's blobs by uid; if
 * the update throws, nothing is deleted.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import me.gardavia.injection.download.Note
import java.util.concurrent.Callable

class NoteSaveCallable(
        private val presenter: AddNoteViewModel,
        private val note: Note,
        private val replace: Boolean
) : Callable<Unit> {
    override fun call() {
        presenter.notesInteractor.updateNoteState(note, replace)
        presenter.notesInteractor.deleteBlobs(note.paper.blobs.map { it.uid })
    }
}
