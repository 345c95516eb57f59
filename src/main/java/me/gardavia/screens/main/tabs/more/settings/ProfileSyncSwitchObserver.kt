/*
 * Checks or unchecks the profile sync switch to match each non-null Boolean emission; null
 * emissions are ignored.
 */
package me.gardavia.screens.main.tabs.more.settings

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import me.gardavia.ResourceIds

class ProfileSyncSwitchObserver<T>(private val activity: SettingsActivity) : Observer<T> {
    override fun onChanged(it: T) {
        it?.let {
            activity.findViewById<SwitchCompat>(ResourceIds.settingsProfileSyncSwitch).isChecked = it as Boolean
        }
    }
}
