/*
 * Reads and writes papers, their blobs and keyword rows through DAOs taken from the
 * StorageManager's database, and keeps the app index and event notifier in step with several
 * writes. Queries return papers with blobs attached. One-shot reads attach them through
 * attachBlobsFiltered or attachBlobsSync. Reactive reads switch into a blob stream for each new
 * paper list and drop repeats with comparePapers. Writes such as save, sync, delete and clear
 * reindex through the lazily created AppIndexer and emit a PapersEvent after the DAO call, so
 * listeners hear of a change once the store holds it.
 */
package me.gardavia.papers.dao

import dagger.Lazy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import me.gardavia.blobsync.PaperBlobDao
import me.gardavia.data.keyword.PaperKeywordsDao
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.indexing.AppIndexer
import me.gardavia.repository.local.db.StorageManager

class PapersRepository(
        val notifier: PapersModelNotifier,
        private val dataIndexingManager: Lazy<AppIndexer>,
        private val dbHolder: StorageManager
) {

    /**
     * Each DAO getter reads dbHolder.database on every call instead of caching, so calls always
     * use the database the holder currently exposes.
     */
    private fun getBlobsDao(): PaperBlobDao = dbHolder.database.paperBlobDao()

    private fun getKeywordsDao(): PaperKeywordsDao = dbHolder.database.paperKeywordsDao()

    internal fun getPapersDao(): PaperStore = dbHolder.database.paperStore()

    fun getPaperSingle(uid: String): Single<Paper> =
            Single.fromCallable {
                getPaper(uid)
            }

    /**
     * Runs two queries, blobs first and then the paper; the !! throws NullPointerException when no
     * paper has this uid, so callers must pass an existing uid.
     */
    fun getPaper(uid: String): Paper {
        val blobs = getBlobsDao().getByUids(uid)
        val value = getPapersDao().findPaper(uid)
        value!!.blobs = blobs.toMutableList()
        return value
    }


    /**
     * Announces the whole batch as one PapersReplaced event; unlike savePaper it writes no blobs
     * and does no indexing.
     */
    fun savePapers(papers: List<Paper>) {
        getPapersDao().savePapers(papers)
        notifier.emit(PapersEvent.PapersReplaced(papers))
    }

    /**
     * If two rows share a kindId, associateBy keeps the value of the last one.
     */
    fun getKindCounts(): Map<String, Int> =
            getPapersDao().allKeywords.associateBy({ it.kindId }, { it.count })

    /**
     * Blobs for all papers come from one batched query; a paper with no matching blob keeps the
     * blobs list it already had.
     */
    fun getPapersWithBlobs(): List<Paper> {
        val papers = getPapersDao().papersWithBlobs
        val blobs = getBlobsDao().getByIds(*papers.map { it.uid }.toTypedArray())
        attachBlobsSync(papers, blobs)
        return papers
    }

    /**
     * The same paper instances are filled in place and returned; if the blob Maybe completes
     * empty, so does the result.
     */
    internal fun attachBlobsOneTime(papers: List<Paper>): Maybe<List<Paper>> =
            getBlobsDao().singleByUids(*papers.map { it.uid }.toTypedArray())
                    .map { blobs ->
                        attachBlobsSync(papers, blobs)
                        papers
                    }

    /**
     * Each paper emission triggers a synchronous uid-matched blob query on the emitting thread;
     * unlike the other list observers, repeats are not filtered.
     */
    fun observeAll(showCollection: Boolean): Flowable<List<Paper>> =
            getPapersDao().observePapersByState(showCollection)
                    .map { attachBlobsFiltered(it) }

    /**
     * Both this property and allPapersWithBlobs query afresh on each access; this one matches
     * blobs by uid, the other by owner.
     */
    val allPapers: List<Paper>
        get() {
            return getPapersDao().allPapers.apply {
                attachBlobsFiltered(this, false)
            }
        }

    val allPapersWithBlobs: List<Paper>
        get() {
            return getPapersDao().allPapers.apply {
                attachBlobsFiltered(this, true)
            }
        }

    /**
     * Each keyword emission is turned into paper uids, and switchMap cancels the previous paper
     * query; each new paper list likewise cancels the previous blob stream.
     */
    fun searchPapers(query: String): Flowable<List<Paper>> = getKeywordsDao().observeKeywords(query)
            .map { keywords -> keywords.map { it.paperUid } }
            .switchMap(getPapersDao()::observePapersByIds)
            .switchMap(this::attachBlobs)
            .distinctUntilChanged(this::comparePapers)

    /**
     * observePaperList yields a Maybe here, so the result is one snapshot, not a stream.
     */
    fun getAllOneTime(tab: String, showCollection: Boolean): Maybe<List<Paper>> =
            getPapersDao().observePaperList(tab, showCollection)
                    .flatMap(this::attachBlobsOneTime)

    /**
     * getPapersByIds runs once, when this method is called; afterwards only the blobs are
     * observed, so later changes to the papers themselves are not emitted.
     */
    fun getPapersByKinds(kinds: List<String>): Flowable<List<Paper>> =
            attachBlobs(getPapersDao().getPapersByIds(kinds))
                    .distinctUntilChanged(this::comparePapers)

    /**
     * The block runs whatever insertIfAbsent returns. Its steps run in order: blobs, indexing
     * unless deleted, the caller's hook, then PaperSaved, so the hook finishes before listeners
     * hear of the save.
     */
    fun savePaper(paper: Paper, onSaveAction: () -> Unit = { }) {
        getPapersDao().insertIfAbsent(paper).apply {
            if (paper.blobs.isNotEmpty()) {
                getBlobsDao().insertAll(paper.blobs)
            }
            if (!paper.isDeleted) {
                dataIndexingManager.get().indexPaper(paper)
            }
            onSaveAction()
            notifier.emit(PapersEvent.PaperSaved(paper))
        }
    }

    /**
     * No blobs are attached here, unlike observeAllByUids and observeAllInTab.
     */
    fun observeByTags(tagUids: List<String>): Flowable<List<Paper>> =
            getPapersDao().observePapersForIds(tagUids)
                    .distinctUntilChanged(this::comparePapers)

    /**
     * Retrieves paper by remote paperId.
     * @param remoteUid remote paperId.
     * @return The local [Paper]
     */
    fun getPaperByRemoteUid(remoteUid: String) = getPapersDao().getPaper(remoteUid)

    /**
     * The index is refreshed before the date is written with the current wall-clock millis;
     * PaperSynced follows both.
     */
    fun markSynced(paper: Paper) {
        dataIndexingManager.get().indexPaperByUid(paper.uid)
        getPapersDao().updatePaperDate(paper.uid, System.currentTimeMillis())
        notifier.emit(PapersEvent.PaperSynced(paper))
    }

    /**
     * The paper is reloaded after its keywords are cleared, so the index sees the stored state;
     * getPaper throws if the uid no longer exists. The event carries a copy, not the passed
     * instance.
     */
    fun deletePaper(paper: Paper) {
        getPapersDao().clearKeywords(paper.uid)
        dataIndexingManager.get().indexPaper(getPaper(paper.uid))
        notifier.emit(PapersEvent.PaperRemoved(paper.copy(isDeleted = false)))
    }

    /**
     * Papers are copied on every blob emission. If the same instances were mutated, the previous
     * list kept by distinctUntilChanged would already show the new blobs, and comparePapers would
     * suppress every change.
     */
    internal fun attachBlobs(papers: List<Paper>): Flowable<List<Paper>> =
            getBlobsDao().observeByUids(*papers.map { it.uid }.toTypedArray())
                    .map { blobs ->
                        val newPapers = papers.map { it.copy() }
                        attachBlobsSync(newPapers, blobs)
                        newPapers
                    }

    /**
     * Synchronous counterpart of getPapersByKinds: same query, blobs matched by uid once.
     */
    fun getPapersByIdsList(kinds: List<String>): List<Paper> =
            getPapersDao().getPapersByIds(kinds)
                    .apply {
                        attachBlobsFiltered(this, false)
                    }

    /**
     * Shaped like markSynced but writes setPaperTimestamp; it emits the same PaperSynced event
     * type.
     */
    fun markDeleted(paper: Paper) {
        dataIndexingManager.get().indexPaperByUid(paper.uid)
        getPapersDao().setPaperTimestamp(paper.uid, System.currentTimeMillis())
        notifier.emit(PapersEvent.PaperSynced(paper))
    }

    /**
     * Equal consecutive counts, such as from writes that leave the total unchanged, are dropped.
     */
    fun observeCount(): Flowable<Int> =
            getPapersDao().observePaperCount().distinctUntilChanged()

    /**
     * Returned without any blob attachment.
     */
    val allPapersRaw: MutableList<Paper>
        get() {
            return getPapersDao().paperList
        }

    /**
     * showCollection defaults to false; if two rows share a tab, the last one wins.
     */
    fun getTabCounts(showCollection: Boolean = false) = getPapersDao()
            .getPapersByState(showCollection)
            .associateBy({ it.tab }, { it.count })

    /**
     * Emits once both sources have emitted and again when either changes, each first dropping its
     * own repeats. A blob change rewrites blobs on the same paper instance emitted earlier. Blobs
     * here are matched by owner, while getPaper matches by uid.
     */
    fun observePaper(uid: String): Flowable<Paper> =
            Flowable.combineLatest(
                    getPapersDao().observePaper(uid).distinctUntilChanged(),
                    getBlobsDao().observeByOwner(uid).distinctUntilChanged(),
                    BiFunction<Paper, List<LocalBlob>, Paper> { paper, blobs ->
                        paper.blobs = blobs.toMutableList()
                        paper
                    }
            )

    /**
     * Groups blobs by ownerUid and gives each paper the group keyed by its uid. Example: blobs
     * owned by A, A, B with papers A and C give A a two-item list, leave C unchanged and ignore B.
     */
    internal fun attachBlobsSync(papers: List<Paper>, blobs: List<LocalBlob>) {
        val blobsMap = mutableMapOf<String, MutableList<LocalBlob>>()
        blobs.forEach {
            if (!blobsMap.containsKey(it.ownerUid)) {
                blobsMap[it.ownerUid] = mutableListOf()
            }
            blobsMap[it.ownerUid]!!.add(it)
        }
        papers.forEach {
            blobsMap[it.uid]?.apply {
                it.blobs = this
            }
        }
    }

    fun getAllPapersByFlag(isRemoved: Boolean): List<Paper> = getPapersDao()
            .getPapersFiltered(isRemoved)
            .apply { attachBlobsFiltered(this, false) }

    fun observeAllInTab(tab: String, showCollection: Boolean): Flowable<List<Paper>> =
            getPapersDao().observePapers(tab, showCollection)
                    .switchMap(this::attachBlobs)
                    .distinctUntilChanged(this::comparePapers)

    fun observeAllByUids(uids: List<String>): Flowable<List<Paper>> =
            getPapersDao().observePapersByIds(uids)
                    .switchMap(this::attachBlobs)
                    .distinctUntilChanged(this::comparePapers)

    /**
     * Deletes rows directly, with no reindexing and no event, unlike deletePaper.
     */
    fun deletePapers(vararg uids: String) {
        getPapersDao().deletePapers(*uids)
    }

    /**
     * A paper without paperId or already deleted remotely is removed,
     * any other one is passed to [PaperStore.markPaperSynced].
     */
    fun removePaper(paper: Paper) {
        // Neither branch reindexes or emits an event.
        if (paper.paperId != null && !paper.isRemoteDeleted) {
            getPapersDao().markPaperSynced(paper.uid)
        } else {
            getPapersDao().removePaper(paper.uid)
        }
    }

    fun clearAll() {
        dataIndexingManager.get().clearIndex()
        getPapersDao().clearPapers()
        notifier.emit(PapersEvent.PapersCleared)
    }

    /**
     * Removes the loaded papers that have no paperId or are deleted remotely
     * and marks the others as synced.
     */
    fun getPapersPartitioned(since: Long?): List<Paper> =
            getPapersDao().getPapersSince(since ?: Long.MAX_VALUE)
                    .apply {
                        // A null since has already become Long.MAX_VALUE for the query; apply
                        // returns the loaded list, so removed papers are still in the result.
                        attachBlobsFiltered(this, false)
                        // Same rule as removePaper, applied in two batch calls. Example: a paper
                        // with null paperId is removed, while one with paperId set and not
                        // remotely deleted is marked synced.
                        val (unsynced, synced) = partition { it.paperId == null || it.isRemoteDeleted }
                        getPapersDao().removePapers(unsynced.map { it.uid })
                        getPapersDao().markPapersSynced(synced.map { it.uid })
                    }

    /**
     * Delegates straight to renamePaper, with no reindexing and no event.
     */
    fun updatePaperValue(uid: String, value: String) {
        getPapersDao().renamePaper(uid, value)
    }

    // Equal when both lists are equal and every paper has the same blobs as its counterpart.
    internal fun comparePapers(papers1: List<Paper>, papers2: List<Paper>): Boolean {
        // Blobs are paired by uid, not position. A uid missing from papers2 returns false at once,
        // because all is inline and the return leaves comparePapers itself. Equal lists where one
        // paper's blobs differ give false, letting distinctUntilChanged emit.
        val blobsByUid = papers2.associate { it.uid to it.blobs }
        return papers1 == papers2 && papers1.all { paper ->
            val blobs = blobsByUid[paper.uid] ?: return false
            paper.blobs == blobs
        }
    }

    /**
     * owner picks the query, true by owner through getByOwners and false by uid through getByUids;
     * the list is filled in place and returned so callers can chain it.
     */
    internal fun attachBlobsFiltered(papers: List<Paper>, owner: Boolean = false): List<Paper> {
        attachBlobsSync(
                papers,
                (if (owner) {
                    getBlobsDao().getByOwners(*papers.map { it.uid }.toTypedArray())
                } else {
                    getBlobsDao().getByUids(*papers.map { it.uid }.toTypedArray())
                })
        )
        return papers
    }
}
