/*
 * Handles a failed backup: loading ends, then the error type picks the message. The cases are
 * cancellation, denied storage permission (shown with the extra true flag) or a generic failure.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create

import io.reactivex.functions.Consumer
import me.gardavia.R
import me.gardavia.domain.settings.backup.BackupCancelledException
import me.gardavia.domain.settings.backup.StoragePermissionDeniedException
import me.gardavia.screens.common.UiState
import timber.log.Timber

internal class ErrorConsumer(private val viewModel: CreateBackupViewModel) : Consumer<Throwable?> {
    @Throws(Exception::class)
    override fun accept(e: Throwable?) {
        // Loading is cleared first, so every branch ends with loading off.
        viewModel.setState(UiState.UiStateFactory.ofLoading(false))
        if (e is BackupCancelledException) {
            viewModel.showErrorScreen(R.string.backup_create_cancel)
        }
        else if (e is StoragePermissionDeniedException) {
            viewModel.showErrorScreen(R.string.backup_create_permissions_dialog, true)
        }
        else {
            // Only unexpected errors are logged; cancellation and denied permission just show
            // their message.
            viewModel.showErrorScreen(R.string.backup_create_fail)
            Timber.e(e)
        }
    }
}
