package me.gardavia.screens.main.bankcards

import io.reactivex.functions.Consumer
import o.a.b_2

/**
 * Unlike LogErrorConsumer, hands the error only to b_2.b.
 */
class LogOnlyErrorConsumer<T> : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        b_2.b(it)
    }
}
