/*
 * On click, calls toggleCvvPinSync on the view model held by the activity.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.view.View

internal class PinCvvSyncClickListener(private val activity: SettingsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.viewModel.toggleCvvPinSync()
    }
}
