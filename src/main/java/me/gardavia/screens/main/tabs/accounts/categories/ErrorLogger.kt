package me.gardavia.screens.main.tabs.accounts.categories

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Passes every error it receives to Timber.e and does nothing else.
 */
object ErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable) = Timber.e(t)
}
