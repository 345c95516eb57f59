package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer

class LoggingErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Hands the error to b_2 only; unlike ErrorMessageConsumer, it leaves the UI state
        // unchanged.
        o.a.b_2.b(throwable)
    }
}
