/*
 * On completion, shows the success message through the same screen the view model uses for errors.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import io.reactivex.functions.Action
import me.gardavia.R

internal class SuccessMessageRunnable(
    private val viewModel: RestoreBackupViewModel
) : Action {

    override fun run() {
        viewModel.showErrorScreen(R.string.backup_restore_success)
    }
}
