package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer

/**
 * T is unused; any Throwable is accepted.
 */
class LogErrorConsumer<in T> : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        o.a.b_2.b(t)
    }
}
