/*
 * Maps a Boolean emission to the Single that lists backups for the fixed config. The Boolean is
 * ignored, so true and false both start the fetch.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import io.reactivex.Single
import io.reactivex.functions.Function
import me.gardavia.domain.settings.backup.BackupConfig
import me.gardavia.domain.settings.backup.FileInfo

internal class FetchBackupsFunction(
    private val viewModel: RestoreBackupViewModel,
    private val config: BackupConfig
) : Function<Boolean, Single<List<FileInfo>>> {

    override fun apply(t: Boolean) = viewModel.backupModel.listBackups(config)

}
