package me.gardavia.screens.main.tabs.cards.cards.show

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Error handler that passes every stream failure to Timber.e.
 */
class TimberErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
