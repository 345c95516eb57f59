/*
 * Loads one paper by uid, trying getPaper first and then findPaper.
 */
package me.gardavia.papers.dao

import java.util.concurrent.Callable
import me.gardavia.domain.papers.Paper

internal class LoadPaperCallable(
    private val owner: PapersRepository,
    private val uid: String
) : Callable<Paper?> {
    override fun call(): Paper? {
        val paper = owner.getPapersDao().getPaper(uid)
            ?: owner.getPapersDao().findPaper(uid)
        // Neither lookup finding the uid and a paper flagged isDeleted both give null, so callers
        // cannot tell the two apart.
        return if (paper == null || paper.isDeleted) {
            null
        } else {
            paper
        }
    }
}
