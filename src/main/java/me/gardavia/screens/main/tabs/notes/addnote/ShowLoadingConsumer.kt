package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import me.gardavia.screens.common.UiState

class ShowLoadingConsumer(private val presenter: AddNoteViewModel) : Consumer<l.b.d_2> {
    override fun accept(t: l.b.d_2) {
        // Switches the UI to loading; the received value itself is ignored.
        presenter.setState(UiState.ofLoading(true))
    }
}
