/*
 * Hands each non-null LiveData value to the activity as the list of backup files to show. Null
 * values are skipped.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import androidx.lifecycle.Observer
import me.gardavia.domain.settings.backup.FileInfo

class BackupItemsObserver<T>(private val activity: RestoreBackupActivity) :
    Observer<T> {

    override fun onChanged(t: T?) {
        if (t != null) {
            activity.showBackupList(t as List<FileInfo>)
        }
    }
}
