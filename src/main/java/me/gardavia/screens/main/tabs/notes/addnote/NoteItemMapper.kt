/*
 * A stateless Rx mapping function that turns each Note into the view model's NoteData through
 * NoteData.from.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Function
import me.gardavia.injection.download.Note

object NoteItemMapper : Function<Note, AddNoteViewModel.NoteData> {
    override fun apply(it: Note): AddNoteViewModel.NoteData {
        return AddNoteViewModel.NoteData.from(it)
    }
}
