/*
 * Logs each error with its stack trace at error level through Timber, like ThrowableLogger.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer
import timber.log.Timber

object ThrowableLoggerSilent : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    Timber.e(e)
  }
}
