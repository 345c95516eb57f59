/*
 * On a link click in the note content, clears that field's focus and returns false, so
 * BetterLinkMovementMethod falls back to its default URL handling.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.widget.TextView
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import me.gardavia.R

class ContentFocusClearListener(private val activity: AddNoteActivity) : BetterLinkMovementMethod.OnLinkClickListener {
    override fun onClick(textView: TextView, url: String): Boolean {
        activity.findViewById<NoteBodyInput>(R.id.inputNoteContent).clearFocus()
        return false
    }
}
