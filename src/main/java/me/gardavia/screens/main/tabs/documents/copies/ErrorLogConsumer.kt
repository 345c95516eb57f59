package me.gardavia.screens.main.tabs.documents.copies

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Passes stream errors to Timber.e, giving subscribers an onError handler.
 */
internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e(it)
    }
}
