package me.gardavia.screens.main.tabs.documents.copies

import e.b.c.f_2
import o.a.b_2

class ThrowableLogger : f_2<Throwable> {

    override fun accept(e: Throwable) {
        // Passes e on unchanged; this class adds no filtering or rethrow.
        b_2.b(e)
    }
}
