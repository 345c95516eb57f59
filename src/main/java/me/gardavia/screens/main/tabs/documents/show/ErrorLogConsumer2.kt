package me.gardavia.screens.main.tabs.documents.show

import io.reactivex.functions.Consumer
import o.a.b_2

class ErrorLogConsumer2 : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    // Hands the error to b_2.b; it is never rethrown.
    b_2.b(e)
  }
}
