/*
 * Opens the activity's paste dialog for the note name field rather than the content field.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import me.gardavia.R

class NameBigPasteAction(private val activity: AddNoteActivity) : () -> Unit {
    override fun invoke() {
        activity.showPasteDialog(activity.findViewById<NoteBodyInput>(R.id.inputNoteName))
    }
}
