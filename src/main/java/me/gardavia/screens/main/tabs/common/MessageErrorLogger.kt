/*
 * Logs only the error's message at debug level, without the stack trace.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer
import timber.log.Timber

object MessageErrorLogger : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    Timber.d("error = ${e.message}")
  }
}
