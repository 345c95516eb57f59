/*
 * Applies an AuthFlags emission to the fingerprint settings row: the first flag shows or hides the
 * row, and the second sets its switch.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import me.gardavia.ResourceIds
import me.gardavia.domain.auth.model.AuthFlags
import me.gardavia.helpers.hide
import me.gardavia.helpers.show

class FingerprintStateObserver<T>(private val activity: SettingsActivity) : Observer<T> {
    override fun onChanged(it: T) {
        it?.let {
            it as AuthFlags
            if (it.getFirstFlag()) {
                activity.findViewById<RelativeLayout>(ResourceIds.settingsFingerprint).show()
            } else {
                activity.findViewById<RelativeLayout>(ResourceIds.settingsFingerprint).hide()
            }
            // The switch is set even when the row is hidden, so it already matches the flag when
            // the row is shown again.
            activity.findViewById<SwitchCompat>(ResourceIds.settingsFingerprintSwitch).isChecked = it.getSecondFlag()
        }
    }
}
