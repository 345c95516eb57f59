package me.gardavia.screens.main.tabs.notes.addnote

import me.gardavia.R

class ContentBigPasteAction(private val activity: AddNoteActivity) : () -> Unit {
    override fun invoke() {
        // Moves input focus to the note content field through the activity helper.
        activity.showPasteDialog(activity.findViewById<NoteBodyInput>(R.id.inputNoteContent))
    }
}
