package me.gardavia.screens.main.tabs.documents.show

import io.reactivex.functions.Consumer
import timber.log.Timber

class TimberErrorConsumer : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    // Hands the error to Timber.e; it is never rethrown.
    Timber.e(e)
  }
}
