package me.gardavia.screens.start.splash

import e.b.c.f_2
import o.a.b_2

internal class ErrorLogger : f_2<Throwable> {

    override fun accept(t: Throwable) {
        // Only logs; no screen is dispatched on this path.
        b_2.b(t)
    }
}
