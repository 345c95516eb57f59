package me.gardavia.screens.main.accounts.all

import java.util.concurrent.Callable
import me.gardavia.accounts.Service2

class VisibleServicesCallable(private val viewModel: MainPresenter) : Callable<List<Service2>> {
    /**
     * Services are read on every call, on the calling thread.
     */
    override fun call(): List<Service2> = viewModel.serviceInteractor.getVisibleServices()
}
