package me.gardavia.screens.main.tabs.documents.forms.list

import e.b.c.f_2
import o.a.b_2

/**
 * Error handler for loading forms; it passes the throwable to b_2.b.
 */
internal object ThrowableLogger : f_2<Throwable> {
    override fun accept(t: Throwable) {
        b_2.b(t)
    }
}
