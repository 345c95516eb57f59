package me.gardavia.screens.main.tabs.notes.addnote

import me.gardavia.domain.papers.model.LocalBlob

/**
 * Function object that returns the blobs list of a NoteData.
 */
internal object PapersSelector : (AddNoteViewModel.NoteData) -> List<LocalBlob> {
    override fun invoke(it: AddNoteViewModel.NoteData) = it.blobs
}
