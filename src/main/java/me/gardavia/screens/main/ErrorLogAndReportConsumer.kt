package me.gardavia.screens.main

import io.reactivex.functions.Consumer

/**
 * Hands the same error to o.a.b_2.b first, then o.a.b_2.c.
 */
class ErrorLogAndReportConsumer<T> : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        o.a.b_2.b(error)
        o.a.b_2.c(error)
    }
}
