/*
 * On click, calls toggleFingerprint on the view model held by the activity.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.view.View

internal class FingerprintClickListener(private val activity: SettingsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.viewModel.toggleFingerprint()
    }
}
