package me.gardavia.screens.main.accounts.all

import e.b.c.f_2
import o.a.b_2

/**
 * Only logs; unlike ErrorConsumer, it leaves the UI state alone.
 */
object ErrorLogger : f_2<Throwable> {
    override fun accept(error: Throwable) {
        b_2.b(error)
    }
}
