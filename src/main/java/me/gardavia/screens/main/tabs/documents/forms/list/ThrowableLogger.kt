package me.gardavia.screens.main.tabs.documents.forms.list

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Error handler for loading forms; it logs the throwable.
 */
internal object ThrowableLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
