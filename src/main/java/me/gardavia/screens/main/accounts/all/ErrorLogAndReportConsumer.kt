package me.gardavia.screens.main.accounts.all

import io.reactivex.functions.Consumer
import o.a.b_2

class ErrorLogAndReportConsumer : Consumer<Throwable> {

    /**
     * The same throwable goes to b_2.b, then to b_2.a.
     */
    override fun accept(e: Throwable) {
        b_2.b(e)
        b_2.a(e)
    }
}
