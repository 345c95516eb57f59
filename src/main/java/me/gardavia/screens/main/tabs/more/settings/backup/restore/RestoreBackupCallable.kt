/*
 * Restores one chosen backup and returns the client the interactor gives back. A short free-space
 * check throws NoAvailableSpaceException. Otherwise it reads the selected provider's storage and
 * the backup's meta info and passes both on.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import me.gardavia.domain.settings.backup.FileInfo
import me.gardavia.domain.settings.backup.RemoteBackupClient
import timber.log.Timber
import java.util.concurrent.Callable

class RestoreBackupCallable(
    private val viewModel: RestoreBackupViewModel,
    private val backupInfo: FileInfo
) : Callable<RemoteBackupClient> {

    override fun call(): RemoteBackupClient {
        // The space check runs before any meta read.
        if (!viewModel.backupModel.hasEnoughSpace(backupInfo)) {
            throw NoAvailableSpaceException()
        } else {
            val config = viewModel.selectedProvider.storage
            val meta = viewModel.backupModel.getMetaInfo(config, backupInfo)
            Timber.d("Selected backup: $meta")
            return viewModel.backupsInteractor.restore(config, meta)
        }
    }
}
