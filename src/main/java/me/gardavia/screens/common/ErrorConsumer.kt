/*
 * Logs each error from an Rx error callback through Timber, without rethrowing it.
 */
package me.gardavia.screens.common

import io.reactivex.functions.Consumer

class ErrorConsumer<T> : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        timber.log.Timber.e(t)
    }
}
