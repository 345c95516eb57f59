/*
 * Emits a Summary pairing the paper count with whether any paper in the documents tab has blobs.
 */
package me.gardavia.domain.papers

import io.reactivex.Flowable
import me.gardavia.papers.dao.PapersRepository

class PapersSummaryProvider(private val papersModel: PapersRepository) {

    /**
     * combineLatest starts emitting only after both sources have emitted.
     */
    fun observeSummary(): Flowable<Summary> =
        Flowable.combineLatest(
            papersModel.observeCount(),
            papersModel.observeAllInTab("documents", false)
                .map(NonEmptyDocsPredicate),
            SummaryCombiner
        )

    class Summary(private val count: Int, val isScanExist: Boolean)
}
