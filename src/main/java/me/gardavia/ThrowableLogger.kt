/*
 * Logs each throwable at error level through Timber.
 */
package me.gardavia

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ThrowableLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }
}
