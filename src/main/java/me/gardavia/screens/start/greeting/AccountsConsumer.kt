/*
 * Takes the result of the accounts lookup and publishes it to the view model's accounts LiveData,
 * which AccountsObserver watches.
 */
package me.gardavia.screens.start.greeting

import io.reactivex.functions.Consumer

internal class AccountsConsumer<T>(private val viewModel: GreetingViewModel) : Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        // The cast checks only that the value is a List, not the type of its elements.
        val accounts = t as List<String>
        viewModel.accounts.value = accounts
    }
}
