/*
 * Forwards a click to the activity's view model, which loads the session interval.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.view.View

internal class AskPassIntervalClickListener(private val activity: SettingsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.viewModel.loadSessionInterval()
    }
}
