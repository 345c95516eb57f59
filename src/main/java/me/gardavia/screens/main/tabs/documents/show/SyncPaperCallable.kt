package me.gardavia.screens.main.tabs.documents.show

import java.util.concurrent.Callable
import me.gardavia.domain.papers.Paper

class SyncPaperCallable(
    private val paper: Paper,
    val viewModel: ShowDocumentViewModel,
    val items: List<*>
) : Callable<Unit> {

    /**
     * Sends the paper with its new blobs to the server. The update runs on the thread that calls this.
     */
    override fun call() {
        viewModel.documentsInteractor.syncPendingPapers(paper)
    }
}
