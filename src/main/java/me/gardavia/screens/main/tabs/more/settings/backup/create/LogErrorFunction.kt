/*
 * A Kotlin function object that logs a throwable through Timber and returns Unit.
 */
package me.gardavia.screens.main.tabs.more.settings.backup.create

import timber.log.Timber

internal object LogErrorFunction : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
