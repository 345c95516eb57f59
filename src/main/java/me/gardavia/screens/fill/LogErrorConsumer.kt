package me.gardavia.screens.fill

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * A failed account load only goes to Timber.e; no UI state changes.
 */
internal object LogErrorConsumer : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
