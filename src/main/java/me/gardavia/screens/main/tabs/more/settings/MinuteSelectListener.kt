package me.gardavia.screens.main.tabs.more.settings

import android.widget.RadioGroup
import androidx.appcompat.app.m_2
import me.gardavia.R

/**
 * Sets the timeout in minutes from the chosen radio item, then closes the dialog.
 */
class MinuteSelectListener(private val activity: SettingsActivity, private val dialog: m_2) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Each known item maps to its minute count, from 1 to 60. An unknown id sets nothing and
        // leaves the dialog open.
        when (checkedId) {
            R.id.item_minute_1 -> {
                SettingsActivity.getViewModel(activity).setTimeoutInterval(1); dialog.dismiss()
            }
            R.id.item_minute_2 -> {
                SettingsActivity.getViewModel(activity).setTimeoutInterval(2); dialog.dismiss()
            }
            R.id.item_minute_5 -> {
                SettingsActivity.getViewModel(activity).setTimeoutInterval(5); dialog.dismiss()
            }
            R.id.item_minute_10 -> {
                SettingsActivity.getViewModel(activity).setTimeoutInterval(10); dialog.dismiss()
            }
            R.id.item_minute_15 -> {
                SettingsActivity.getViewModel(activity).setTimeoutInterval(15); dialog.dismiss()
            }
            R.id.item_minute_30 -> {
                SettingsActivity.getViewModel(activity).setTimeoutInterval(30); dialog.dismiss()
            }
            R.id.item_minute_60 -> {
                SettingsActivity.getViewModel(activity).setTimeoutInterval(60); dialog.dismiss()
            }
        }
    }

}
