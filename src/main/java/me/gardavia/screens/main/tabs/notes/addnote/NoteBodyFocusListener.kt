/*
 * When the note content field loses focus, adds links to its text unless that text is null or
 * blank.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.view.View
import me.gardavia.R

class NoteBodyFocusListener(private val activity: AddNoteActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            activity.findViewById<NoteBodyInput>(R.id.inputNoteContent)
                    .text?.run { takeIf { isNotBlank() }?.let { activity.addLinks(it) } }
        }
    }
}
