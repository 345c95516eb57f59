package me.gardavia.screens.main.tabs.documents.show

import java.util.concurrent.Callable
import me.gardavia.domain.papers.Paper

class SaveBlobCallable(
    private val blob: Paper,
    val viewModel: ShowDocumentViewModel,
    val items: List<*>
) : Callable<Unit> {

    /**
     * Only updates titleSource with the paper. The update runs on the thread that calls this.
     */
    override fun call() {
        viewModel.titleSource.update(blob)
    }
}
