/*
 * Rx Action that saves the note through the notes interactor and passes notifyUpdate on unchanged.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Action
import me.gardavia.injection.download.Note

internal class SaveNoteRunnable(
    private val viewModel: AddNoteViewModel,
    private val note: Note, private val notifyUpdate: Boolean
) :
        Action {
    override fun run() {
        viewModel.notesInteractor.saveNote(note, notifyUpdate)
    }
}
