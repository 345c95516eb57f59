package me.gardavia.screens.main.tabs.accounts.add.password

import io.reactivex.functions.Consumer
import o.a.b_2

/**
 * Hands each error from an Rx stream to b_2.b.
 */
class ReportErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        b_2.b(e)
    }
}
