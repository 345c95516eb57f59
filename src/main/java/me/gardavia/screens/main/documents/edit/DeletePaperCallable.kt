/*
 * Performs a document deletion as a Callable for Single.fromCallable: it records a
 * button-triggered document action, then asks the documents interactor to delete the paper.
 */
package me.gardavia.screens.main.documents.edit

import me.gardavia.domain.papers.Paper
import java.util.concurrent.Callable

class DeletePaperCallable(
        private val presenter: DocumentEditPresenter,
        private val paper: Paper)
    : Callable<Unit> {

    override fun call() {
        presenter.documentsInteractor.trackDocumentAction(paper.paperId ?: "", presenter.paper?.kindId
                ?: "", "button")
        presenter.documentsInteractor.deletePaper(paper)
    }

}
