/*
 * Disposes the previous sync subscription, creates and registers a new one, then publishes the
 * authorized flag to authorizedState.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Consumer

internal class PreferenceUpdateConsumer(private val screen: BaseViewModel?) :
    Consumer<Boolean?> {
    override fun accept(b: Boolean?) {
        screen!!.subscription?.dispose()
        val disposable = screen.createSyncSubscription()
        if (disposable != null) {
            screen.addDisposable(disposable)
        }
        screen.authorizedState.value = b
    }
}
