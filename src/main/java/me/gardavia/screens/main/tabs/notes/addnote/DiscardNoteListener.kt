package me.gardavia.screens.main.tabs.notes.addnote

import android.content.DialogInterface

internal class DiscardNoteListener(private val activity: AddNoteActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The flag is set before finish, so it is already set while the activity closes.
        activity.setChangesDiscarded(true)
        activity.finish()
    }
}
