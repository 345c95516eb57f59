/*
 * Logs any save error and publishes it as an error state wrapped in FailedToSaveBlobException,
 * which the import screens unwrap.
 */
package me.gardavia.screens.import_attachment

import io.reactivex.functions.Consumer
import me.gardavia.repository.local.files.blob.FailedToSaveBlobException
import me.gardavia.screens.common.UiState

class ErrorConsumer(private val viewModel: ImportAttachmentViewModel
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        timber.log.Timber.e(t)
        viewModel.setState(UiState.ofError(FailedToSaveBlobException(t)))
    }
}
