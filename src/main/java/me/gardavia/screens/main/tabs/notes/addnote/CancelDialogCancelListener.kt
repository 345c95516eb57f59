/*
 * Calls the view model's cancel when the dialog is cancelled, doing what
 * CancelDialogPositiveListener does for its button.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.content.DialogInterface

class CancelDialogCancelListener(private val activity: AddNoteActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        activity.viewModel.cancel()
    }
}
