/*
 * Dialog button handler that calls the view model's clearLocalData with true, ignoring which
 * button fired.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.content.DialogInterface

class ConfirmActionListener(private val activity: SettingsActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.viewModel.clearLocalData(true)
    }

}
