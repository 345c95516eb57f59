/*
 * On click, hides the keyboard for the note content field and moves its cursor to the start; the
 * text itself is left unchanged.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.view.View
import me.gardavia.R
import me.gardavia.helpers.KeyboardUtils

class ContentClearClickListener(private val activity: AddNoteActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        KeyboardUtils.hide(activity.findViewById<NoteBodyInput>(R.id.inputNoteContent))
        activity.findViewById<NoteBodyInput>(R.id.inputNoteContent).setSelection(0)
    }
}
