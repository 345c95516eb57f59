package me.gardavia.screens.main

import io.reactivex.functions.Consumer

/**
 * Consumes a stream error by passing it to Timber.e only.
 */
class ErrorConsumerWithCheck<T> : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        timber.log.Timber.e(error)
    }
}
