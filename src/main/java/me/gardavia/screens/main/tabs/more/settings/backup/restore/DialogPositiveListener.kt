/*
 * Ignores the dialog and the button index and cancels the restore through the activity's view
 * model.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import android.content.DialogInterface

internal class DialogPositiveListener(
    private val activity: RestoreBackupActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.viewModel.cancelRestore()
    }
}
