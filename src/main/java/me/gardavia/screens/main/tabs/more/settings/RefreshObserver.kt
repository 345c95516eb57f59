/*
 * Calls the activity's refresh on any non-null emission; the value itself is unused.
 */
package me.gardavia.screens.main.tabs.more.settings

import androidx.lifecycle.Observer

class RefreshObserver<T>(private val activity: SettingsActivity) : Observer<T> {
    override fun onChanged(it: T) {
        it?.let {
            activity.refresh()
        }
    }
}
