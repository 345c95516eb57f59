/*
 * Supplies the list for the accounts lookup Single by reading countryCodes from the config facade;
 * AccountsConsumer casts the result to a list of strings.
 */
package me.gardavia.screens.start.greeting

import java.util.concurrent.Callable

internal class GetAccountsCallable(private val viewModel: GreetingViewModel) : Callable<Any> {

    override fun call(): Any {
        return viewModel.configInteractor.countryCodes
    }
}
