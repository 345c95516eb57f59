package me.gardavia.screens.main.tabs.more.settings

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Passes the error to Timber.e only. Nothing is shown on screen.
 */
internal class ErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
