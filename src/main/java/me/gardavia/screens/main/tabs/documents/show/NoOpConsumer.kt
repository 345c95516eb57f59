package me.gardavia.screens.main.tabs.documents.show

import io.reactivex.functions.Consumer

/**
 * Consumer whose accept drops each value without any side effect.
 */
class NoOpConsumer<T> : Consumer<T> {
  override fun accept(t: T) {
  }
}
