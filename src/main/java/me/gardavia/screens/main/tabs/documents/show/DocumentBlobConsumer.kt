/*
 * Casts each emitted value to LocalBlob and publishes it on the view model's blobLiveData.
 */
package me.gardavia.screens.main.tabs.documents.show

import io.reactivex.functions.Consumer
import me.gardavia.domain.papers.model.LocalBlob

internal class DocumentBlobConsumer(private val viewModel: ShowDocumentViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        viewModel.blobLiveData.value = t as LocalBlob
    }
}
