/*
 * Observer that shows or hides the limits block on the settings screen from a Boolean value, and
 * does nothing when the value is null.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import me.gardavia.ResourceIds
import me.gardavia.helpers.ViewHelper

class LimitsBlockObserver<T>(val activity: SettingsActivity) : Observer<T> {

    override fun onChanged(t: T?) {
        t?.let {
            // T is cast to Boolean here, so any other value type throws ClassCastException.
            val show: Boolean = it as Boolean
            if (show) {
                ViewHelper.show(activity.findViewById<LinearLayout>(ResourceIds.blockLimits))
            } else {
                ViewHelper.hide(activity.findViewById<LinearLayout>(ResourceIds.blockLimits))
            }
        }
    }
}
