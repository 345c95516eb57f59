/*
 * Consumer that ignores every value, for subscriptions whose results need no handling.
 */
package me.gardavia.screens.main.tabs.oldcopies

import io.reactivex.functions.Consumer

class EmptyConsumer<T> : Consumer<T> {
  override fun accept(t: T) {
    // NO-OP
  }
}
