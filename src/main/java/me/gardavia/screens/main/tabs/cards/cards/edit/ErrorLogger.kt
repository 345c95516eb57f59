package me.gardavia.screens.main.tabs.cards.cards.edit

import timber.log.Timber
import io.reactivex.functions.Consumer

/**
 * Forwards every throwable to Timber.e and swallows it.
 */
class ErrorLogger<T : Any> : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
