/*
 * Opens the activity's delete-all dialog on any click, ignoring which view was clicked.
 */
package me.gardavia.screens.main.tabs.more.settings

import android.view.View

internal class DeleteAllDataClickListener(private val mActivity: SettingsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        mActivity.showDeleteAllDialog()
    }
}
