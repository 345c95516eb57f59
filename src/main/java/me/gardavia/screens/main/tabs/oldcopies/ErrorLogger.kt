/*
 * Error consumer that logs each received throwable through Timber at error level.
 */
package me.gardavia.screens.main.tabs.oldcopies

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ErrorLogger : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    Timber.e(t)
  }
}
