package me.gardavia.screens.main.tabs.more.settings

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import me.gardavia.ResourceIds
import me.gardavia.helpers.ViewUtils2

class LimitsBlockObserver<T>(val activity: SettingsActivity) : Observer<T> {

    /**
     * True shows the limits block and false hides it. A null value keeps its current visibility.
     */
    override fun onChanged(t: T?) {
        t?.let {
            val show: Boolean = it as Boolean
            if (show) {
                ViewUtils2.show(activity.findViewById<LinearLayout>(ResourceIds.blockLimits))
            } else {
                ViewUtils2.hide(activity.findViewById<LinearLayout>(ResourceIds.blockLimits))
            }
        }
    }
}
