package me.gardavia.screens.import_attachment

import e.b.c.f_2
import me.gardavia.repository.local.files.blob.FailedToSaveBlobException
import me.gardavia.screens.common.UiState

class ErrorConsumer(private val viewModel: ChooseDocumentViewModel
) : f_2<Throwable> {
    /**
     * Every error, whatever its type, is wrapped in FailedToSaveBlobException so the activities
     * route it to ImportErrorHandler.
     */
    override fun accept(t: Throwable) {
        o.a.b_2.b(t)
        viewModel.loaderState = UiState.ErrorFormatter.error(FailedToSaveBlobException(t))
    }
}
