/*
 * Sets the notifications switch's checked state from each non-null Boolean emission, looking the
 * view up on every call; nulls leave it as it is.
 */
package me.gardavia.screens.main.tabs.more.settings

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import me.gardavia.ResourceIds

class NotificationsSwitchObserver<T>(private val activity: SettingsActivity) : Observer<T> {
    override fun onChanged(it: T) {
        it?.let {
            val mNotificationsSwitch = activity.findViewById<SwitchCompat>(ResourceIds.settingsNotificationsSwitch)
            mNotificationsSwitch.isChecked = it as Boolean
        }
    }
}
