/*
 * Keeps the note content field in step with each edit: it picks the field's movement method by
 * whether the text is blank, then passes the full text to the view model.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.text.Editable
import android.text.TextWatcher
import me.gardavia.R

class ActivityTextWatcher(
        private val activity: AddNoteActivity,
        private val presenter: AddNoteViewModel
) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        activity.findViewById<NoteBodyInput>(R.id.inputNoteContent)
                .movementMethod = if (s.isNotBlank()) {
            activity.actionHandlers
        } else {
            activity.arrowKeyMovement
        }
        presenter.updateContent(s.toString())
        // Links are added here only while the field is unfocused; NoteBodyFocusListener adds them
        // once focus leaves.
        if (!activity.findViewById<NoteBodyInput>(R.id.inputNoteContent).hasFocus())
            activity.addLinks(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
