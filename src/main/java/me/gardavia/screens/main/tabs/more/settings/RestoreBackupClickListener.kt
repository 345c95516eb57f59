package me.gardavia.screens.main.tabs.more.settings

import android.view.View

/**
 * The clicked view is ignored; viewModel is read at click time, not captured.
 */
internal class RestoreBackupClickListener(private val mActivity: SettingsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each click requests the backup restore; repeated clicks are not filtered here.
        mActivity.viewModel.openRestoreBackup()
    }
}
