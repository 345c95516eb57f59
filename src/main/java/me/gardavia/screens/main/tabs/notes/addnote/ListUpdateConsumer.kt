package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import me.gardavia.domain.papers.model.LocalBlob

class ListUpdateConsumer<in T>(private val viewModel: AddNoteViewModel) : Consumer<T> {
    override fun accept(t: T) {
        // The value must be a List of LocalBlob; the generic cast is unchecked.
        viewModel.onBlobsAdded(t as List<LocalBlob>)
    }
}
