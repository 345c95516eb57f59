package me.gardavia.screens.main.tabs.documents.show

import io.reactivex.functions.Consumer

/**
 * Consumer whose accept discards every value it receives.
 */
class IgnoringConsumer<T> : Consumer<T> {
  override fun accept(t: T) {
  }
}
