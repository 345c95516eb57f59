/*
 * Forwards each received NavigationCommand unchanged to MainViewModel.dispatch, so a navigation
 * stream can drive the view model.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Consumer

import me.gardavia.screens.common.NavigationCommand

internal class IntentForwardConsumer(private val viewModel: MainViewModel) : Consumer<NavigationCommand> {
    override fun accept(internalIntent: NavigationCommand) {
        viewModel.dispatch(internalIntent)
    }
}
