package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Same as ErrorLogger: forwards the error to Timber.e with no UI feedback.
 */
internal class QuietErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
