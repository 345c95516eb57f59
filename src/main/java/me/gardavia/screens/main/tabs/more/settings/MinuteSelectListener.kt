/*
 * Radio group listener for picking the session keep-alive interval in minutes. Each known radio id
 * maps to a fixed value (1, 2, 5, 10, 15, 30 or 60) that is passed to the view model, and the
 * dialog is dismissed right after.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import me.gardavia.R

class MinuteSelectListener(private val activity: SettingsActivity, private val dialog: AlertDialog) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // An unlisted id falls through, so nothing is saved and the dialog stays open; checking
        // item_minute_15, for example, saves 15 and then dismisses.
        when (checkedId) {
            R.id.item_minute_1 -> {
                activity.viewModel.setSessionAliveInterval(1); dialog.dismiss()
            }
            R.id.item_minute_2 -> {
                activity.viewModel.setSessionAliveInterval(2); dialog.dismiss()
            }
            R.id.item_minute_5 -> {
                activity.viewModel.setSessionAliveInterval(5); dialog.dismiss()
            }
            R.id.item_minute_10 -> {
                activity.viewModel.setSessionAliveInterval(10); dialog.dismiss()
            }
            R.id.item_minute_15 -> {
                activity.viewModel.setSessionAliveInterval(15); dialog.dismiss()
            }
            R.id.item_minute_30 -> {
                activity.viewModel.setSessionAliveInterval(30); dialog.dismiss()
            }
            R.id.item_minute_60 -> {
                activity.viewModel.setSessionAliveInterval(60); dialog.dismiss()
            }
        }
    }

}
