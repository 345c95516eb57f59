/*
 * Logs any error and shows the generic backup failure message; unlike ErrorConsumer, it leaves the
 * loading state unchanged.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create

import io.reactivex.functions.Consumer
import me.gardavia.R
import timber.log.Timber

class FailureConsumer(private val viewModel: CreateBackupViewModel) : Consumer<Throwable?> {
    @Throws(Exception::class)
    override fun accept(e: Throwable?) {
        Timber.e(e)
        viewModel.showErrorScreen(R.string.backup_create_fail)
    }
}
