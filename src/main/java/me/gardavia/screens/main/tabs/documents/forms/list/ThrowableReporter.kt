package me.gardavia.screens.main.tabs.documents.forms.list

import e.b.c.f_2
import o.a.b_2

/**
 * Error handler for tag lookups after a click; it passes the throwable to b_2.a.
 */
internal object ThrowableReporter : f_2<Throwable> {
    override fun accept(t: Throwable) {
        b_2.a(t)
    }
}
