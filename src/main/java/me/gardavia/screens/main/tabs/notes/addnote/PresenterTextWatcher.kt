/*
 * After each edit of the watched field, sends its full text to the view model's updateName; the
 * two earlier callbacks are empty.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.text.Editable
import android.text.TextWatcher

class PresenterTextWatcher(private val presenter: AddNoteViewModel) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        presenter.updateName(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
