/*
 * On each non-null value, casts it to Note and shows ShareDialogFragment with its uid and blob
 * count. isNotEmpty is true when either input has text, and isDeleteEnabled also needs at least
 * one photo item in the adapter. Example: empty content, a name and no photos give true and false.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import androidx.lifecycle.Observer
import kotlinx.android.synthetic.main.activity_add_note.*
import me.gardavia.injection.download.Note
import me.gardavia.g.share.ShareDialogFragment

internal class ShareNoteObserver<T>(private val activity: AddNoteActivity) : Observer<T> {

    override fun onChanged(noteToShare: T?) {
        noteToShare?.let {
            val note = it as Note
            val isNotEmpty = activity.inputNoteContent.text.isNullOrEmpty()
                    .let { noContent ->
                        if (noContent) activity.inputNoteName.text.isNullOrEmpty().not() else true
                    }
            val isDeleteEnabled = isNotEmpty && activity.photoAdapter.itemCount > 0
            ShareDialogFragment.newInstance(note.uid, note.paper.blobs.size, null, isDeleteEnabled,
                    isNotEmpty).show(activity.supportFragmentManager, "share_note")
        }
    }
}
