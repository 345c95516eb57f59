package me.gardavia.screens.main.tabs.notes.addnote

import android.content.DialogInterface

internal class DiscardNoteListener(private val activity: AddNoteActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Set before finish so that onStop skips its auto-save: the changes are discarded.
        activity.savingInProgress = true
        activity.finish()
    }
}
