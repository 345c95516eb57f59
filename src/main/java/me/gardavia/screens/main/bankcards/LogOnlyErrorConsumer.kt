package me.gardavia.screens.main.bankcards

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Unlike LogErrorConsumer, hands the error only to Timber.e.
 */
class LogOnlyErrorConsumer<T> : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e(it)
    }
}
