package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState

class ShowErrorMessageConsumer(private val viewModel: AddNoteViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        o.a.b_2.b(t)
        // A throwable without a message yields a state with a null message.
        viewModel.setState(UiState.ofMessage(t.message))
    }
}
