/*
 * Logs each error twice through Timber, at error level and at debug level.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer
import timber.log.Timber

class ErrorReportConsumer : Consumer<Throwable> {
  override fun accept(error: Throwable) {
    Timber.e(error)
    Timber.d(error)
  }
}
