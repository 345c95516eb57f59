package me.gardavia.screens.main.tabs.more.settings.backup.restore

import io.reactivex.functions.Consumer
import me.gardavia.R
import o.a.b_2

class RestoreErrorConsumer(
    private val viewModel: RestoreBackupViewModel
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        b_2.b(error)
        // Only a lack of space has its own message. Every other error gets the generic failure
        // text.
        if (error is NoAvailableSpaceException) {
            viewModel.showErrorScreen(R.string.backup_restore_fail_space)
        } else {
            viewModel.showErrorScreen(R.string.backup_restore_fail)
        }
    }
}
