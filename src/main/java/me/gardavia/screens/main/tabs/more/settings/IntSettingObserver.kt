/*
 * Opens the timeout interval dialog with each non-null emitted value, which must be an Int.
 */
package me.gardavia.screens.main.tabs.more.settings

import androidx.lifecycle.Observer

class IntSettingObserver<T>(private val activity: SettingsActivity) : Observer<T> {
    override fun onChanged(it: T) {
        it?.let {
            activity.showTimeoutIntervalDialog(it as Int)
        }
    }
}
