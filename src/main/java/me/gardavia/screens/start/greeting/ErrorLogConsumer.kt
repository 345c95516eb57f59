/*
 * Logs any error from the accounts lookup through Timber, without changing the screen state.
 */
package me.gardavia.screens.start.greeting

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }
}
