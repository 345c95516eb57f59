/*
 * RxJava error consumer that logs each received Throwable through Timber.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Consumer

class ErrorLogConsumer<T> : Consumer<Throwable> {
    override fun accept(th: Throwable) {
        timber.log.Timber.e(th)
    }
}
