/*
 * Error consumer for Rx subscriptions that logs each Throwable at error level through Timber.
 */
package me.gardavia.screens.main.tabs.documents.copies

import io.reactivex.functions.Consumer
import timber.log.Timber

class ThrowableLogger : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
