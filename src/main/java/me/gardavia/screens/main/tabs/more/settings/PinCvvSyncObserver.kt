/*
 * Observer that mirrors a Boolean setting into the settings screen. It sets the PIN/CVV sync
 * switch and then picks the enabled or disabled subtitle to match. Null values leave both views
 * untouched.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import me.gardavia.R
import me.gardavia.ResourceIds

class PinCvvSyncObserver<T>(private val activity: SettingsActivity) : Observer<T> {

    override fun onChanged(block: T?) {
        block?.let {
            val enabled = it as Boolean
            // Setting isChecked from code also fires any change listener attached to the switch.
            activity.findViewById<SwitchCompat>(ResourceIds.settingsPinCvvSyncSwitch).isChecked = enabled

            val subtitle = if (enabled) {
                R.string.settings_pin_cvv_sync_subtitle_enabled
            } else {
                R.string.settings_pin_cvv_sync_subtitle_disabled
            }

            activity.findViewById<TextView>(ResourceIds.settingsPinCvvSyncSubtitle).text = activity.getString(subtitle)
        }
    }
}
