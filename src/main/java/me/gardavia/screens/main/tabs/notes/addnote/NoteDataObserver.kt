/*
 * Fills the note screen from a NoteData value: the action bar title, the name and content inputs,
 * and the photo list. A blank title falls back to the note_title string in the action bar, while
 * the name field still receives the raw title.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import androidx.lifecycle.Observer
import me.gardavia.R
import me.gardavia.screens.main.tabs.notes.addnote.AddNoteViewModel.NoteData

internal class NoteDataObserver<T>(
    private val activity: AddNoteActivity
) : Observer<T> {

    override fun onChanged(data: T?) {
        if (data != null) {
            data as NoteData
            activity.supportActionBar?.run {
                setTitle(if (data.title.isNullOrBlank()) {
                    activity.getString(R.string.note_title)
                } else {
                    data.title
                })
            }

            if (!data.body.isNullOrBlank()) {
                val text = activity.findViewById<NoteBodyInput>(R.id.inputNoteContent)
                // actionHandlers becomes the movement method only when the body has text; for a
                // blank body, whatever movement method was set before is left in place.
                text.movementMethod = activity.actionHandlers
            }
            activity.findViewById<NoteBodyInput>(R.id.inputNoteName).setText(data.title)
            activity.findViewById<NoteBodyInput>(R.id.inputNoteContent).setText(data.body)
            // The blobs are handed over as a new ArrayList copy rather than as data.blobs itself.
            activity.showPhotoNotes(ArrayList(data.blobs))

            activity.findViewById<NoteBodyInput>(R.id.inputNoteContent).requestLayout()
        }
    }
}
