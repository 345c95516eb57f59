package me.gardavia.helpers

import me.gardavia.screens.common.base.BaseViewModel
import java.util.concurrent.TimeUnit

class DelayedStateUpdater(private val viewModel: BaseViewModel) {
    private var lastTickMillis = 0L
    private var subscription: e.b.b.c_2? = null

    private companion object {
        private const val TIMEOUT_MS = 200L
    }

    /**
     * Each call overwrites subscription. The earlier one stays registered through addDisposable
     * and is not cancelled here.
     */
    fun startTicking(stateProgress: () -> Unit) {
        subscription = e.b.b_2
            .a(TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .a(viewModel.success.scheduler())
            .c {
                lastTickMillis = System.currentTimeMillis()
                stateProgress()
            }
            .d()?.also(viewModel::addDisposable)
    }
}
