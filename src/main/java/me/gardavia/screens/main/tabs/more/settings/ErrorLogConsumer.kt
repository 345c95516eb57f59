package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Type parameter T is unused; every Throwable is passed straight to Timber.e.
 */
class ErrorLogConsumer<T> : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
