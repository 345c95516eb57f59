package me.gardavia.screens.main

import io.reactivex.functions.Consumer

/**
 * Consumes a stream error by passing it to o.a.b_2.b only.
 */
class ErrorConsumerBasic<T> : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        o.a.b_2.b(error)
    }
}
