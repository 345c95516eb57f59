/*
 * Abstract contract for paper persistence. Subclasses supply lookup, Rx observation, updates, sync
 * marking and removal. The one concrete method builds insert-if-missing from findId and
 * updatePaper, so those two must agree on what counts as stored.
 */
package me.gardavia.papers.dao

import io.reactivex.Flowable
import io.reactivex.Maybe
import me.gardavia.domain.papers.Paper

abstract class PaperStore {


    /**
     * Only the exact value -1 triggers a write. Any other id, including 0, leaves the stored paper
     * untouched. The method is open, so subclasses may replace this check.
     */
    open fun insertIfAbsent(paper: Paper) {
        // findId returns -1 when the paper is not stored yet
        val paperId = findId(paper)
        if (paperId == -1L) {
            // Insertion depends on updatePaper also writing papers that are not stored yet.
            updatePaper(paper)
        }
    }

    abstract fun observePapers(tab: String, archive: Boolean): Flowable<List<Paper>>
    abstract fun setPaperTimestamp(uid: String, timestamp: Long)
    abstract fun renamePaper(oldUid: String, newUid: String)
    abstract fun removePapers(uids: List<String>)
    abstract fun clearPapers()
    abstract fun removePaper(uid: String)
    /**
     * Implementations must return -1 for an unstored paper, because insertIfAbsent tests for that
     * exact value.
     */
    abstract fun findId(paper: Paper): Long
    /**
     * Both the uid and the result are nullable, so callers must handle a missing paper.
     */
    abstract fun findPaper(uid: String?): Paper?
    abstract fun observePapersByIds(ids: List<String>): Flowable<List<Paper>>
    abstract fun getPapersSince(timestamp: Long): List<Paper>
    abstract fun observePapersForIds(ids: List<String>): Flowable<List<Paper>>
    abstract fun observePapersByState(archive: Boolean): Flowable<List<Paper>>
    abstract fun observePaper(uid: String): Flowable<Paper>
    /**
     * As a Maybe, this emits at most one list and then completes, unlike the Flowable observers
     * above.
     */
    abstract fun observePaperList(tab: String, archive: Boolean): Maybe<List<Paper>>
    abstract val paperList: MutableList<Paper>
    abstract fun getPapersByState(archive: Boolean): List<TabCount>
    abstract fun updatePaperDate(id: String, date: Long)
    /**
     * Takes any number of ids, including none.
     */
    abstract fun deletePapers(vararg ids: String)
    abstract fun markPaperSynced(paperId: String)
    abstract fun markPapersSynced(paperIds: List<String>)
    abstract fun updatePaper(paper: Paper?)
    abstract fun getPapersFiltered(archive: Boolean): List<Paper>
    abstract fun getPaper(uid: String?): Paper?
    abstract fun getPapersByIds(uids: List<String>): List<Paper>
    abstract fun observePaperCount(): Flowable<Int>
    abstract val allPapers: List<Paper>
    abstract fun savePapers(papers: List<Paper>)
    abstract val papersWithBlobs: List<Paper>
    abstract val allKeywords: List<KindCount>
    abstract fun clearKeywords(paperId: String)
}
