/*
 * Logs every restore error at error level. It then shows a space-specific screen for
 * NoAvailableSpaceException, which the restore callable throws, and a generic failure screen for
 * anything else.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import io.reactivex.functions.Consumer
import me.gardavia.R
import timber.log.Timber

class RestoreErrorConsumer(
    private val viewModel: RestoreBackupViewModel
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Timber.e(error)
        if (error is NoAvailableSpaceException) {
            viewModel.showErrorScreen(R.string.backup_restore_fail_space)
        } else {
            viewModel.showErrorScreen(R.string.backup_restore_fail)
        }
    }
}
