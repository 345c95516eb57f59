package me.gardavia.screens.main.tabs.more.settings

import e.b.c.f_2
import o.a.b_2

/**
 * Type parameter T is unused; every Throwable is passed straight to b_2.b.
 */
class ErrorLogConsumer<T> : f_2<Throwable> {
    override fun accept(t: Throwable) {
        b_2.b(t)
    }
}
