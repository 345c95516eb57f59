/*
 * Shared error handler for Rx subscriptions that logs each throwable through Timber at error
 * level.
 */
package me.gardavia.screens.main.formgroups.ui

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        Timber.e(error)
    }
}
