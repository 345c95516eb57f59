/*
 * Singleton Rx error consumer that only logs the throwable through Timber.
 */
package me.gardavia.screens.main.tabs.documents.show

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Timber.e(t)
    }
}
