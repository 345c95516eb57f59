/*
 * Calls the view model's cancel for any button click, since the which argument is ignored.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.content.DialogInterface

class CancelDialogPositiveListener(private val activity: AddNoteActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.viewModel.cancel()
    }
}
