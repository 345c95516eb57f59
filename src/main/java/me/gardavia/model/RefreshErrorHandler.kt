/*
 * Shared stateless error consumer for the form refresh. It only logs the throwable, so failures
 * never reach the caller.
 */
package me.gardavia.model

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class RefreshErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.w("Failed to refresh forms: $e")
    }

    companion object {
        @JvmField
        val instance = RefreshErrorHandler()
    }
}
