/*
 * Observer that opens a delete confirmation dialog for each non-null value; the value picks the
 * message text.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import me.gardavia.R

/**
 * Показывает диалог удаления заметки
 */
class DeleteNoteDialogObserver<T>(
        internal val activity: AddNoteActivity,
        internal val viewModel: AddNoteViewModel
) : Observer<T> {
    override fun onChanged(t: T) {
        if (t != null) {
            // The value must be a Boolean: true selects the subtitle that mentions attachments.
            val hasBlobs = t as Boolean
            val msgRes = if (hasBlobs) {
                R.string.note_edit_delete_subtitle_with_attachments
            } else {
                R.string.note_edit_delete_subtitle
            }

            val msg = activity.getString(msgRes)
            AlertDialog.Builder(activity).apply {
                setTitle(R.string.note_edit_delete_title)
                setMessage(msg)
                // A null listener makes Cancel only dismiss the dialog.
                setNegativeButton(R.string.cancel, null)
                // The observer itself is passed, so the positive-button listener can reach its
                // activity and view model.
                setPositiveButton(R.string.remove, NoteExitClickListener(this@DeleteNoteDialogObserver))
            }.show()
        }
    }
}
