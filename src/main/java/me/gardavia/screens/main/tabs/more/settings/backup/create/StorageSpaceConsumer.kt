/*
 * Acts on the storage space check: true sets SelectDestination carrying the password, and false
 * shows the out-of-space message. T must be Boolean, or the cast throws.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create

import io.reactivex.functions.Consumer
import me.gardavia.R

class StorageSpaceConsumer<T : Any>(private val viewModel: CreateBackupViewModel, private val password: String) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        if (t as Boolean) {
            viewModel.stateLiveData.setValue(BackupProcessState.SelectDestination(password))
        }
        else {
            viewModel.showErrorScreen(R.string.backup_create_fail_space)
        }
    }
}
