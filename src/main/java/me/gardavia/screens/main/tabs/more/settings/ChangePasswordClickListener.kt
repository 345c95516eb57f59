/*
 * On click, calls openChangePassword on the view model held by the passed activity.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.view.View

internal class ChangePasswordClickListener(private val activity: SettingsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.viewModel.openChangePassword()
    }
}
