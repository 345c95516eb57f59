package me.gardavia.screens.main.bankcards

import io.reactivex.functions.Consumer
import o.a.b_2

/**
 * Passes each error first to b_2.b and then to b_2.a.
 */
class LogErrorConsumer<T> : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        b_2.b(it)
        b_2.a(it)
    }
}
