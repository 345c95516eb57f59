package me.gardavia.domain.auth

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Error consumer that hands each throwable to Timber.b instead of handling it.
 */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
