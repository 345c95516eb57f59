package me.gardavia.screens.main.tabs.more.settings

import android.view.View

/**
 * The clicked view is ignored; viewModel is read at click time, not captured.
 */
internal class ProfileSyncClickListener(private val mActivity: SettingsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        mActivity.viewModel.updateProfileRelease()
    }
}
