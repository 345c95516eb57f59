/*
 * Dialog button handler that calls clearLocalData with no argument, unlike ConfirmActionListener,
 * which passes true.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.content.DialogInterface

class ResetDataListener(private val activity: SettingsActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.viewModel.clearLocalData()
    }
}
