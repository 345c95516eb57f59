package me.gardavia.screens.main.tabs.notes.addnote

import android.content.DialogInterface

internal class NoteExitClickListener(private val dialogObserver: DeleteNoteDialogObserver<*>) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Whatever the value of `which`, this listener deletes the note.
        dialogObserver.viewModel.deleteNote()
    }
}
