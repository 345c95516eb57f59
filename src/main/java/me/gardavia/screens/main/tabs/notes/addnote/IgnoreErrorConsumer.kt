/*
 * Singleton error consumer that logs the throwable through Timber and does not rethrow it.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
