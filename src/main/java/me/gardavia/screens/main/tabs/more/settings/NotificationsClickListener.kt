/*
 * On click, calls toggleNotifications on the view model held by the passed activity.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.view.View

internal class NotificationsClickListener(private val activity: SettingsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.viewModel.toggleNotifications()
    }
}
