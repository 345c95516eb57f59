/*
 * Returns the uid of the note data's paper; no other field is read.
 */
package me.gardavia.screens.main.tabs.notes.addnote

object PaperTitleMapper : (AddNoteViewModel.NoteData) -> String {
    override fun invoke(noteData: AddNoteViewModel.NoteData) = noteData.paper.uid
}
