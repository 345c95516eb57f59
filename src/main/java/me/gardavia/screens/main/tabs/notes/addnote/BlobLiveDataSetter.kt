/*
 * Rx consumer that casts each value to LocalBlob and sets it on photoEvent; a non-LocalBlob value
 * throws ClassCastException.
 */
package me.gardavia.screens.main.tabs.notes.addnote

import io.reactivex.functions.Consumer
import me.gardavia.domain.papers.model.LocalBlob

internal class BlobLiveDataSetter(private val viewModel: AddNoteViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        viewModel.photoEvent.value = t as LocalBlob
    }
}
