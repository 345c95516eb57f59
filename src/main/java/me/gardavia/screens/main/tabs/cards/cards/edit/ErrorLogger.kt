package me.gardavia.screens.main.tabs.cards.cards.edit

import e.b.c.f_2
import o.a.b_2

/**
 * Forwards every throwable to b_2.b and swallows it.
 */
class ErrorLogger<T : Any> : f_2<Throwable> {
    override fun accept(t: Throwable) {
        b_2.b(t)
    }
}
