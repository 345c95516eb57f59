package me.gardavia.screens.main

import java.util.concurrent.Callable

class SyncServicesCallable<V>(private val viewModel: MainViewModel) : Callable<Unit> {
    /**
     * Runs serviceInteractor.syncServices() wherever the Callable is invoked and returns Unit.
     */
    override fun call() {
        viewModel.serviceInteractor.syncServices()
    }
}
