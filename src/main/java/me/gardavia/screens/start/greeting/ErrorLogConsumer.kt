package me.gardavia.screens.start.greeting

import io.reactivex.functions.Consumer
import o.a.b_2

/**
 * Passed to subscribe so errors stop here and do not reach the global RxJava error handler.
 */
internal class ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        b_2.b(throwable)
    }
}
