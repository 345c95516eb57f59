package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer

object ThrowableLoggerSilent : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    // Same single call as ThrowableLogger; the throwable is consumed without rethrowing.
    o.a.b.b(e)
  }
}
