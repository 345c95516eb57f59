/*
 * Mirrors each non-null Boolean emission onto the ask-password-on-start switch, looking the view
 * up on every call; nulls leave the switch as it is.
 */
package me.gardavia.screens.main.tabs.more.settings

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import me.gardavia.ResourceIds

class PassOnStartSwitchObserver<T>(private val activity: SettingsActivity) : Observer<T> {
    override fun onChanged(it: T) {
        it?.let {
            val mAskPasswordOnStartSwitch = activity.findViewById<SwitchCompat>(ResourceIds.settingsPassOnStartSwitch)
            mAskPasswordOnStartSwitch.isChecked = it as Boolean
        }
    }
}
