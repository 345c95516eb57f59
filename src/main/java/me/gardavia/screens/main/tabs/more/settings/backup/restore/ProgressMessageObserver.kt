/*
 * Turns each numeric LiveData value into a percentage message on the activity's progress dialog.
 * Nothing happens when the dialog is absent or not showing.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import androidx.lifecycle.Observer
import me.gardavia.R

class ProgressMessageObserver<T>(
    private val activity: RestoreBackupActivity
) : Observer<T> {

    override fun onChanged(t: T?) {
        if (t != null) {
            // toInt truncates, so 42.9 shows as the resource text directly followed by 42%.
            val message = (t as Number).toInt()
            val progress = activity.progressDialog()
            if (progress != null && progress.isShowing) {
                progress.setMessage("${activity.getString(R.string.progress_message)}$message%")
            }
        }
    }
}
