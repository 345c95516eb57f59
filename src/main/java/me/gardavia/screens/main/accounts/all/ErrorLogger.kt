/*
 * Stream error handler that only logs the throwable through Timber and leaves UI state unchanged.
 */
package me.gardavia.screens.main.accounts.all

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
