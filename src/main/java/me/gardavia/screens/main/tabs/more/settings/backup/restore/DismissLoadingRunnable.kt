/*
 * An Action that switches the view model's UI state to not loading, with the same body as the
 * error variant.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import io.reactivex.functions.Action
import me.gardavia.screens.common.UiState

internal class DismissLoadingRunnable(
    private val viewModel: RestoreBackupViewModel
) : Action {

    override fun run() {
        viewModel.setState(UiState.ofLoading(false))
    }
}
