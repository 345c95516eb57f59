package me.gardavia.domain.auth

import e.b.c.Consumer
import o.a.b_2

/**
 * Error consumer that hands each throwable to b_2.b instead of handling it.
 */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        b_2.b(e)
    }
}
