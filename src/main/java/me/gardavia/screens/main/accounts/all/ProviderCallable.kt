package me.gardavia.screens.main.accounts.all

import java.util.concurrent.Callable

class ProviderCallable(private val viewModel: MainPresenter) : Callable<Any?> {
    /**
     * Services are read on every call, on the calling thread.
     */
    override fun call(): Any? = viewModel.serviceInteractor.services
}
