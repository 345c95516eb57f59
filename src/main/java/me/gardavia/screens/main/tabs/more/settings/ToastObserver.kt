/*
 * Shows each non-null emitted String in an error alert on the activity; null emissions show
 * nothing.
 */
package me.gardavia.screens.main.tabs.more.settings

import androidx.lifecycle.Observer
import me.gardavia.helpers.showErrorAlert

class ToastObserver<T>(private val activity: SettingsActivity) : Observer<T> {
    override fun onChanged(it: T) {
        it?.let {
            showErrorAlert(activity, it as String)
        }
    }
}
