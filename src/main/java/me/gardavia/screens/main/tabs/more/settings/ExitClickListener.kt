/*
 * On click, has the activity show its exit dialog; the view model is not touched.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.view.View

internal class ExitClickListener(private val activity: SettingsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.showExitDialog()
    }
}
