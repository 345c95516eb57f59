/*
 * Writes each non-null emitted value, cast to String, into the askIntervalTime TextView; null
 * emissions are ignored.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.widget.TextView
import androidx.lifecycle.Observer
import me.gardavia.ResourceIds

class AskIntervalObserver<T>(private val activity: SettingsActivity) : Observer<T> {
    override fun onChanged(it: T) {
        it?.let {
            activity.findViewById<TextView>(ResourceIds.askIntervalTime).text = it as String
        }
    }

}
