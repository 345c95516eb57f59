/*
 * Publishes the streamed services list into the presenter's accountsLive. An empty list is
 * published unchanged.
 */
package me.gardavia.screens.main.accounts.all

import io.reactivex.functions.Consumer
import me.gardavia.accounts.Service

class ListConsumer(private val viewModel: MainPresenter) : Consumer<List<Service>> {
    override fun accept(categories: List<Service>) {
        viewModel.accountsLive.value = categories
    }
}
