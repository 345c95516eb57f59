package me.gardavia.screens.main.tabs.accounts.add.password

import io.reactivex.functions.Consumer
import o.a.b_2

/**
 * Hands each error from an Rx stream to b_2.b.
 */
class LogErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        b_2.b(throwable)
    }
}
