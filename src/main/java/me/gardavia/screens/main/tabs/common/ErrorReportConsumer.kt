package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Consumer

class ErrorReportConsumer : Consumer<Throwable> {
  override fun accept(error: Throwable) {
    // The same error goes to two separate calls, unlike ThrowableLogger's single call.
    o.a.b.b(error)
    o.a.b.a(error)
  }
}
