/*
 * Runs a caller-supplied state update every 200 ms on the view model's main scheduler and records
 * the time of each tick.
 */
package me.gardavia.helpers

import me.gardavia.screens.common.base.BaseViewModel
import java.util.concurrent.TimeUnit

class DelayedStateUpdater(private val viewModel: BaseViewModel) {
    private var lastTickMillis = 0L
    private var subscription: io.reactivex.disposables.Disposable? = null

    private companion object {
        private const val TIMEOUT_MS = 200L
    }

    fun startTicking(stateProgress: () -> Unit) {
        // The first tick comes after one full interval; the subscription is handed to the view
        // model's addDisposable.
        subscription = io.reactivex.Observable
            .interval(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .observeOn(viewModel.success.mainScheduler)
            .doOnNext {
                lastTickMillis = System.currentTimeMillis()
                stateProgress()
            }
            .subscribe()?.also(viewModel::addDisposable)
    }
}
