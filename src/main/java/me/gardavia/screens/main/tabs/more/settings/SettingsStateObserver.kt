/*
 * Observer that casts each non-null value to QuotaWrapper and hands it to the activity's
 * bindQuota.
 */
package me.gardavia.screens.main.tabs.more.settings

import androidx.lifecycle.Observer

class SettingsStateObserver<T>(private val activity: SettingsActivity) : Observer<T> {

    override fun onChanged(combo: T?) {
        combo?.let { activity.bindQuota(it as QuotaWrapper) }
    }
}
