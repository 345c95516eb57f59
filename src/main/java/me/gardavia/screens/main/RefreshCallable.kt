package me.gardavia.screens.main

import java.util.concurrent.Callable

/**
 * When called, runs refresh() on getDeletedDocumentsInteractor() and returns Unit.
 */
class RefreshCallable(private val viewModel: MainViewModel) : Callable<Unit> {

    override fun call() {
        viewModel.getDeletedDocumentsInteractor().refresh()
    }
}
