/*
 * Rx error consumer that logs each received throwable through Timber, used as a subscribe error
 * handler.
 */
package me.gardavia.screens.main.tabs.accounts.add.addcustomservice

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class LogErrorConsumer : Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    Timber.e(throwable)
    Timber.e(throwable)
  }
}
