package me.gardavia.screens.main.tabs.documents.show

import io.reactivex.functions.Consumer
import o.a.b_2

class ThrowableLogConsumer : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    // Passes the throwable to b_2.b; it is not rethrown.
    b_2.b(t)
  }
}
