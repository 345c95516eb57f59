package me.gardavia.screens.main.tabs.accounts.add.addcustomservice

/**
 * Discards the success value, because only completion matters here.
 */
internal class IgnoreResultConsumer<T> : e.b.c.f<T> {

  override fun accept(t: T) {

  }
}
