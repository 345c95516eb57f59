package me.gardavia.screens.feedback

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Error sink that logs the throwable and shows nothing to the user.
 */
internal class LogErrorConsumer<T> : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(t: Throwable) {
        Timber.e(t)
    }

}
