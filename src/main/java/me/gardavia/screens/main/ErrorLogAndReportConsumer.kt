package me.gardavia.screens.main

import io.reactivex.functions.Consumer

/**
 * Hands the same error to Timber.e first, then Timber.w.
 */
class ErrorLogAndReportConsumer<T> : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        timber.log.Timber.e(error)
        timber.log.Timber.w(error)
    }
}
