package me.gardavia.screens.main.tabs.accounts.add.password

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Hands each error from an Rx stream to Timber.e.
 */
class ReportErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
