/*
 * Logs each Throwable it receives through Timber.e and does nothing else.
 */
package me.gardavia.screens.photos.fullscreen

import io.reactivex.functions.Consumer
import timber.log.Timber

class ErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
