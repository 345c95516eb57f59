/*
 * Global RxJava error handler that unwraps UndeliverableException to its cause and drops I/O and
 * interrupt errors. It hands null-pointer, argument and state errors to the thread's
 * uncaught-exception handler and logs the rest.
 */
package me.gardavia

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.io.IOException
import java.net.SocketException

internal object UndeliverableErrorHandler : Consumer<Throwable> {
    override fun accept(eSource: Throwable) {
        var throwable: Throwable? = eSource
        // Example: an UndeliverableException wrapping a SocketException is unwrapped here and then
        // ignored below.
        if (throwable is UndeliverableException) {
            throwable = throwable.cause
        }

        if (throwable is IOException ||
            throwable is SocketException ||
            throwable is InterruptedException) {
            // fine
            return
        }

        if (throwable is NullPointerException ||
            throwable is IllegalArgumentException ||
            throwable is IllegalStateException
        ) {
            Thread.currentThread().uncaughtExceptionHandler
                .uncaughtException(Thread.currentThread(), throwable)
        }

        Timber.e(throwable)
    }
}
