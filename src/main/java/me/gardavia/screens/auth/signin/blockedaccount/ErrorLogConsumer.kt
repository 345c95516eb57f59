package me.gardavia.screens.auth.signin.blockedaccount

import io.reactivex.functions.Consumer

/**
 * Error sink for the logout subscription, so its errors are not left without a handler.
 */
internal class ErrorLogConsumer : Consumer<Throwable> {

    override fun accept(error: Throwable?) {
        o.a.b_2.b(error)
    }
}
