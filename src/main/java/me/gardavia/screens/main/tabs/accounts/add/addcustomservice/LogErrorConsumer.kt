package me.gardavia.screens.main.tabs.accounts.add.addcustomservice

/**
 * Error sink for the color refresh subscription.
 */
internal class LogErrorConsumer : e.b.c.f<Throwable> {
  override fun accept(throwable: Throwable) {
    o.a.b.b(throwable)
    o.a.b.b(throwable)
  }
}
