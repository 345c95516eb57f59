package me.gardavia.screens.main.bankcards

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Passes each error first to Timber.e and then to Timber.d.
 */
class LogErrorConsumer<T> : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e(it)
        Timber.d(it)
    }
}
