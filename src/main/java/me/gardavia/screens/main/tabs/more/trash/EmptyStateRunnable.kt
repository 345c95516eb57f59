package me.gardavia.screens.main.tabs.more.trash

import io.reactivex.functions.Action
import me.gardavia.screens.common.UiState

internal class EmptyStateRunnable internal constructor(private val viewModel: RecyclerBinViewModel) : Action {
    @Throws(Exception::class)
    override fun run() {
        // Replaces the current state with a loading state whose isLoading is false.
        viewModel.setState(UiState.ofLoading(isLoading = false))
    }
}
