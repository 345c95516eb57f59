/*
 * Strips every URLSpan from the note content text and leaves the characters; does nothing when the
 * text is null.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.text.style.URLSpan
import me.gardavia.R

class UrlSpanRemover(private val activity: AddNoteActivity) : () -> Unit {
    override fun invoke() {
        val ss = activity.findViewById<NoteBodyInput>(R.id.inputNoteContent).text ?: return
        ss.getSpans(0, ss.length, URLSpan::class.java).forEach { ss.removeSpan(it) }
    }
}
