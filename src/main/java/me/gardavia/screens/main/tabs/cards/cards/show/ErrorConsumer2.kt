package me.gardavia.screens.main.tabs.cards.cards.show

import io.reactivex.functions.Consumer

/**
 * Error handler that passes every stream failure to o.a.b_2.b.
 */
class ErrorConsumer2 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        o.a.b_2.b(t)
    }
}
