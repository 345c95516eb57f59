/*
 * Moves the activity to its password stage only for a true value. False and null are ignored.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import androidx.lifecycle.Observer

class ShowDialogObserver<T>(private val activity: RestoreBackupActivity) : Observer<T> {

    override fun onChanged(t: T?) {
        if (t != null && (t as Boolean)) {
            activity.showPasswordStage()
        }
    }
}
