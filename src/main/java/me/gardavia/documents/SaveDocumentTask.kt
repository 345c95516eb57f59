/*
 * Saves a paper and its tags when run. Account-type kinds go to the interactor's requisite use
 * case and every other kind to its document use case, with replace passed through.
 */
package me.gardavia.documents

import io.reactivex.functions.Action
import me.gardavia.api.storage.model.DocumentTypes
import me.gardavia.prefill.Tag
import me.gardavia.domain.papers.Paper

internal class SaveDocumentTask(
    private val handler: DocumentListInteractor,
    private val paper: Paper,
    private val tags: List<Tag>,
    private val replace: Boolean
) : Action {

    override fun run() {
        if (DocumentTypes.accountTypes.contains(paper.kindId)) {
            handler.saveRequisiteUseCase.savePaper(paper, tags, replace)
        } else {
            handler.saveDocumentUseCase.saveTags(paper, tags, replace)
        }
    }
}
