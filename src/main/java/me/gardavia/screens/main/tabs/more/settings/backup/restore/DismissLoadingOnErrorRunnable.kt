/*
 * An Action that sets the view model's state to not loading, and does nothing else.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.restore

import io.reactivex.functions.Action
import me.gardavia.screens.common.UiState

internal class DismissLoadingOnErrorRunnable(
    private val viewModel: RestoreBackupViewModel
) : Action {

    override fun run() {
        viewModel.setState(UiState.ofLoading(false))
    }
}
