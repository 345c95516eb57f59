/*
 * Error consumer that logs the throwable through Timber and does nothing else.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import timber.log.Timber

class LogErrorConsumer<in T> : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
