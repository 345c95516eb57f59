/*
 * When the backup completes, this clears loading and shows the success message through the same
 * showErrorScreen call used for failures.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create

import io.reactivex.functions.Action
import me.gardavia.R
import me.gardavia.screens.common.UiState

internal class SuccessAction(private val viewModel: CreateBackupViewModel) : Action {
    @Throws(Exception::class)
    override fun run() {
        viewModel.setState(UiState.UiStateFactory.ofLoading(false))
        viewModel.showErrorScreen(R.string.backup_create_success)
    }
}
