package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import timber.log.Timber

class LoggingErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Logs the error only; unlike ErrorMessageConsumer, it leaves the UI state
        // unchanged.
        Timber.e(throwable)
    }
}
