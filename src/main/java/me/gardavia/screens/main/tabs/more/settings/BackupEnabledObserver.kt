/*
 * Enables or disables the settingsBackup view from each non-null emitted value, which must be a
 * Boolean; nulls leave it unchanged.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.widget.TextView
import androidx.lifecycle.Observer
import me.gardavia.ResourceIds

class BackupEnabledObserver<T>(private val activity: SettingsActivity) : Observer<T> {
    override fun onChanged(it: T) {
        it?.let {
            activity.findViewById<TextView>(ResourceIds.settingsBackup).isEnabled = it as Boolean
        }
    }
}
