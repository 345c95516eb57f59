package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer

object ThrowableLogger : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    // Passes the whole throwable, unlike MessageErrorLogger which passes only its message.
    o.a.b.b(e)
  }
}
