package me.gardavia.screens.main.tabs.documents.forms.list

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Error handler for tag lookups after a click; it logs the throwable.
 */
internal object ThrowableReporter : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.d(t)
    }
}
