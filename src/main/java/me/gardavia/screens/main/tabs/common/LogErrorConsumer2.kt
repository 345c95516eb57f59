package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object LogErrorConsumer2 : Consumer<Throwable> {
    /**
     * Only passes the throwable to Timber.e and leaves the screen state unchanged.
     */
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
