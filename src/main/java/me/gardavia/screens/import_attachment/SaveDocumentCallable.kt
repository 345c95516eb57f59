package me.gardavia.screens.import_attachment

import java.util.concurrent.Callable
import me.gardavia.core.PaperSource

class SaveDocumentCallable(private val viewModel: ChooseDocumentViewModel,
                           private val paper: PaperSource
) : Callable<Unit> {
    /**
     * The quota is checked first, so if the check throws, nothing is imported or logged.
     */
    override fun call() {
        viewModel.quotaInteractor.checkQuota(paper.paper, viewModel.attachmentsUris.size)
        viewModel.importPaper(paper.paper)
        viewModel.logImport(paper.uid)
    }
}
