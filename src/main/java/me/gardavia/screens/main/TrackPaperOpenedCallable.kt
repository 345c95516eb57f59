package me.gardavia.screens.main

import java.util.concurrent.Callable

class TrackPaperOpenedCallable(private val paperId: String, private val viewModel: MainViewModel, private val source: String) : Callable<Unit> {
    /**
     * Wraps trackPaperOpened so it runs where the Callable is invoked.
     */
    override fun call() {
        viewModel.analyticsInteractor.trackPaperOpened(paperId, source)
    }
}
