package me.gardavia.screens.feedback

import e.b.c.f_2
import o.a.b_2

/**
 * Error sink that hands the throwable to b_2.b and shows nothing to the user.
 */
internal class LogErrorConsumer<T> : f_2<Throwable> {

    @Throws(Exception::class)
    override fun accept(t: Throwable) {
        b_2.b(t)
    }

}
