package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import me.gardavia.repository.local.files.blob.BlobMetaInfo

class ListUpdateConsumer<T>(private val viewModel: AddNoteViewModel) : Consumer<T> {
    override fun accept(t: T) {
        // The value must be a List of BlobMetaInfo; the generic cast is unchecked.
        viewModel.onBlobsAdded(t as List<BlobMetaInfo>)
    }
}
