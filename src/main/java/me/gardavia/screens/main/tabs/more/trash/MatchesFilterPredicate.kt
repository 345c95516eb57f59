package me.gardavia.screens.main.tabs.more.trash

import me.gardavia.screens.common.UiState

/**
 * Adapts viewModel.shouldCancelDeletion to a function type. It passes the state's success flag along with
 * the paired Boolean.
 */
internal class MatchesFilterPredicate internal constructor(private val viewModel: RecyclerBinViewModel) : (Pair<UiState, Boolean>) -> Boolean {

    fun matchesFilter(it: Pair<UiState, Boolean>): Boolean {
        return viewModel.shouldCancelDeletion(it.first.success, it.second)
    }

    override fun invoke(p1: Pair<UiState, Boolean>): Boolean {
        return matchesFilter(p1)
    }
}
