/*
 * Wraps the interactor's visible-services query in a Callable, so the query runs only when call()
 * is invoked, on the caller's thread.
 */
package me.gardavia.screens.main.accounts.all

import java.util.concurrent.Callable
import me.gardavia.accounts.Service

class VisibleServicesCallable(private val viewModel: MainPresenter) : Callable<List<Service>> {
    override fun call(): List<Service> = viewModel.serviceInteractor.getVisibleServices()
}
