/*
 * On any dialog button, sets the view model's shouldCleanDb flag to false, so later reads of it
 * see false.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.content.DialogInterface

class DialogDismissListener(private val activity: AddNoteActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.viewModel.shouldCleanDb = false
    }
}
