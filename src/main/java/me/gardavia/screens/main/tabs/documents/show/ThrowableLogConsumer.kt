package me.gardavia.screens.main.tabs.documents.show

import io.reactivex.functions.Consumer
import timber.log.Timber

class ThrowableLogConsumer : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    // Passes the throwable to Timber.e; it is not rethrown.
    Timber.e(t)
  }
}
