/*
 * Handles a fetched backup list. It first ends the loading state, then shows a not-found error
 * screen for an empty list or publishes a non-empty one.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import io.reactivex.functions.Consumer
import me.gardavia.R
import me.gardavia.domain.settings.backup.FileInfo
import me.gardavia.screens.common.UiState

internal class BackupsLoadedConsumer(
    private val viewModel: RestoreBackupViewModel
) : Consumer<List<FileInfo>> {

    override fun accept(backups: List<FileInfo>?) {
        viewModel.setState(UiState.ofLoading(false))
        // The list must be non-null, since !! throws otherwise.
        if (backups!!.isEmpty()) {
            viewModel.showErrorScreen(R.string.backup_restore_not_found)
        } else {
            viewModel.backupInfosLiveData.value = backups
        }
    }
}
