package me.gardavia.screens.fill

import io.reactivex.functions.Consumer
import me.gardavia.domain.provider.DocumentsResult

internal class ProfileConsumer(private val viewModel: FillViewModel) : Consumer<DocumentsResult> {

    /**
     * Stores the loaded profile on the view model and sets loading to the request's multichoice
     * flag. It then posts either the documents or, when there are none, the empty state.
     */
    override fun accept(result: DocumentsResult) {
        viewModel.profile = result
        viewModel.loading.value = result.request.multichoice == true
        if (result.docs.isNotEmpty()) {
            viewModel.documents.value = result.docs
        } else {
            viewModel.documentRequest.value = result.emptyState
        }
    }
}
