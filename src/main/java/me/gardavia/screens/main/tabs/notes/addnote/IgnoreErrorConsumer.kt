package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Nothing is rethrown or shown to the user here.
        o.a.b_2.b(t)
    }
}
