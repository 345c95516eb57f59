/*
 * Rx consumer that discards each emitted value, for streams run only for their side effects.
 */
package me.gardavia.screens.main.tabs.accounts.add.addcustomservice

import io.reactivex.functions.Consumer

internal class IgnoreResultConsumer<T> : Consumer<T> {
  override fun accept(t: T) {
  }
}
