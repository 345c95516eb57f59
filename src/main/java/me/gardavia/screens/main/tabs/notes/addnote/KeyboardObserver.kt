/*
 * Hides the soft keyboard from the note content field whenever the observed value is a non-null
 * true; false or null does nothing.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import androidx.lifecycle.Observer
import me.gardavia.R
import me.gardavia.helpers.KeyboardUtils

internal class KeyboardObserver<T>(
    private val activity: AddNoteActivity
) : Observer<T> {

    override fun onChanged(data: T?) {
        if (data != null && data as Boolean) {
            KeyboardUtils.hideKeyboard(activity.findViewById<NoteBodyInput>(R.id.inputNoteContent))
        }
    }
}
