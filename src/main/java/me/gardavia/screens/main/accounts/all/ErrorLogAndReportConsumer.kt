package me.gardavia.screens.main.accounts.all

import io.reactivex.functions.Consumer
import timber.log.Timber

class ErrorLogAndReportConsumer : Consumer<Throwable> {

    /**
     * The same throwable goes to Timber.e, then to Timber.d.
     */
    override fun accept(e: Throwable) {
        Timber.e(e)
        Timber.d(e)
    }
}
