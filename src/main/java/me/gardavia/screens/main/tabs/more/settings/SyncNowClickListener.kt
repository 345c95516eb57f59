package me.gardavia.screens.main.tabs.more.settings

import android.view.View

/**
 * The clicked view is ignored; viewModel is read at click time, not captured.
 */
internal class SyncNowClickListener(private val mActivity: SettingsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each click starts a sync; repeated clicks are not filtered here.
        mActivity.viewModel.syncNow()
    }

}
