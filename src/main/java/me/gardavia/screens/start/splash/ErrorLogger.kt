/*
 * Error handler for resolveNavigation; it only logs the throwable.
 */
package me.gardavia.screens.start.splash

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class ErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
