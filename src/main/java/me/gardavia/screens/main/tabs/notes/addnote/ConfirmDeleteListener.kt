/*
 * Dialog click handler that calls truncateToLimit on the view model, whichever button index is
 * passed.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import android.content.DialogInterface

internal class ConfirmDeleteListener(private val activity: AddNoteActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.viewModel.truncateToLimit()
    }
}
