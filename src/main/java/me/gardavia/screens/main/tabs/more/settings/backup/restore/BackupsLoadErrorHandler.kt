package me.gardavia.screens.main.tabs.more.settings.backup.restore

import io.reactivex.functions.Consumer
import me.gardavia.R
import me.gardavia.domain.settings.backup.BackupCancelledException
import me.gardavia.domain.settings.backup.StoragePermissionDeniedException
import timber.log.Timber

internal class BackupsLoadErrorHandler(private val viewModel: RestoreBackupViewModel) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        // Permission denial passes true as a second argument. Cancellation gets its own message.
        // Only other errors reach Timber.d, after the generic failure screen.
        when (error) {
            is StoragePermissionDeniedException -> viewModel.showErrorScreen(R.string.backup_restore_permissions_dialog, true)
            is BackupCancelledException -> viewModel.showErrorScreen(R.string.backup_restore_cancel)
            else -> {
                viewModel.showErrorScreen(R.string.backup_restore_fail)
                Timber.d(error, error.message)
            }
        }
    }
}
