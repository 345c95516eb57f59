/*
 * Shows the profile sync row on true and sets it to GONE on false, so it takes no layout space;
 * nulls change nothing.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import me.gardavia.ResourceIds

class ProfileSyncVisibilityObserver<T>(private val activity: SettingsActivity) : Observer<T> {
    override fun onChanged(it: T) {
        it?.let {
            activity.findViewById<RelativeLayout>(ResourceIds.settingsProfileSync).run {
                visibility = if (it as Boolean) View.VISIBLE else View.GONE
            }
        }
    }
}
