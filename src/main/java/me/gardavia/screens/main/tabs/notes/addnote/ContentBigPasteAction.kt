package me.gardavia.screens.main.tabs.notes.addnote

import me.gardavia.R

class ContentBigPasteAction(private val activity: AddNoteActivity) : () -> Unit {
    override fun invoke() {
        // Asks through the activity helper whether to cut a too-long paste into the note content.
        activity.showPasteDialog(activity.findViewById<NoteBodyInput>(R.id.inputNoteContent))
    }
}
