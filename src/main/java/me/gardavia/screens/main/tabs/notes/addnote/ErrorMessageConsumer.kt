package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState

class ErrorMessageConsumer(private val presenter: AddNoteViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        o.a.b_2.b(throwable)
        o.a.b_2.b(throwable)
        // Shows the throwable's message, which may be null.
        presenter.setState(UiState.ofMessage(throwable.message))
    }
}
