/*
 * Runs one import save. The quota check on the paper and the attachment count runs first, so if
 * checkLimit throws, nothing is attached and nothing is logged.
 */
package me.gardavia.screens.import_attachment

import java.util.concurrent.Callable
import me.gardavia.core.PaperSource

class SaveDocumentCallable(private val viewModel: ImportAttachmentViewModel,
                           private val paper: PaperSource
) : Callable<Unit> {
    override fun call() {
        viewModel.quotaInteractor.checkLimit(paper.paper, viewModel.attachmentsUris.size)
        viewModel.attachFiles(paper.paper)
        viewModel.logImportAction(paper.kindId)
    }
}
