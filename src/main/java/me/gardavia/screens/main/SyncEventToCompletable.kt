package me.gardavia.screens.main

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

import me.gardavia.domain.sync.SyncState

internal class SyncEventToCompletable(private val viewModel: MainViewModel) : Function<SyncState, CompletableSource> {
    /**
     * Ignores the state's content; each passing state triggers sendStats().
     */
    override fun apply(it: SyncState) = viewModel.analyticsInteractor.sendStats()
}
