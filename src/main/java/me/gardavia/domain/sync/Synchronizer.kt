/*
 * Plans and runs blob synchronization between stored papers and their server copies. Planning
 * methods compare a paper's local and remote blob lists and file the differences into five
 * per-paper buckets: local deletions, downloads, remote deletions, creations and uploads.
 * syncBlobs then drains the buckets in a fixed order, clearing each after its phase, and ends with
 * a sweep that passes every stored paper's blobs through syncBlob. Most per-blob failures go to
 * handleSyncError, which picks a repair from the exception type and, for missing paths, from the
 * path text. Progress is reported in bytes against a total taken when syncBlobs starts.
 */
package me.gardavia.domain.sync

import kotlin.jvm.internal.Ref
import me.gardavia.blobsync.PaperBlobsModel
import me.gardavia.domain.auth.SessionManager
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.repository.backend.network.DataHasBeenCompletedException
import me.gardavia.repository.backend.network.PathNotFoundException
import me.gardavia.repository.backend.network.UploadItemException
import timber.log.Timber

/**
 * Buckets persist between calls, so planning for several papers accumulates until syncBlobs drains
 * them.
 */
class Synchronizer(
        private val blobsModel: PaperBlobsModel,
        private val papersModel: PapersRepository,
        private val syncStateManager: SyncStateStore,
        private val blobDownloader: BlobDownloader,
        private val sessionInteractor: SessionManager) {

    /**
     * Only the create, upload and download buckets count toward the progress total; the two delete
     * buckets do not.
     */
    private val blobsToCreate = BlobSizeHolder()
    private val blobsToUpload = BlobSizeHolder()
    private val remoteBlobsToDelete = BlobSizeHolder()
    private val blobsToDownload = BlobSizeHolder()
    private val localBlobsToDelete = BlobSizeHolder()

    /**
     * Groups blobs by paper id; each entry keeps the Paper passed most recently together with the
     * union of all blobs added for that id.
     */
    private abstract class BlobHolder<T> {
        private val blobsByPaper = HashMap<String, Pair<Paper, HashSet<T>>>()

        // Merging goes through a HashSet, so a blob equal to one already stored is kept once. An
        // empty collection still creates an entry with an empty set. paperId!! throws on a null
        // id, which is why every caller returns early in that case.
        fun addBlobs(paper: Paper, lightBlobs: Collection<T>) {
            val paperId = paper.paperId!!
            val allBlobs = blobsByPaper[paperId]?.second ?: HashSet()
            allBlobs.addAll(lightBlobs)
            // The pair is rebuilt on every call, so the stored Paper is replaced by the latest one
            // while the blob set carries over.
            blobsByPaper[paperId] = Pair(paper, allBlobs)
        }

        // Sums sizeOf over every blob of every paper; an empty holder gives 0, and blobs of 100
        // and 250 bytes under two papers give 350.
        fun totalBytes(): Long {
            var sum = 0L
            for (entry in blobsByPaper.entries) {
                for (blob in entry.value.second) {
                    sum += sizeOf(blob)
                }
            }
            return sum
        }

        fun entries(): Collection<Map.Entry<String, Pair<Paper, HashSet<T>>>> = blobsByPaper.entries

        protected abstract fun sizeOf(blob: T): Long

        // Returns the live internal map rather than a copy, so changes made through it affect the
        // holder.
        fun map(): HashMap<String, Pair<Paper, HashSet<T>>> = blobsByPaper

        fun clear() {
            blobsByPaper.clear()
        }
    }

    private class BlobSizeHolder : BlobHolder<LocalBlob>() {
        override fun sizeOf(blob: LocalBlob): Long = blob.size
    }

    /**
     * A local blob is queued for creation when it has no server uid or no remote blob shares its
     * uid. It is queued for upload when the matching remote blob exists but is not completed.
     * Remote blobs with a uid that no local blob carries are queued for remote deletion. These
     * lists are added even when empty, leaving an empty entry for the paper.
     */
    fun classifyBlobs(paper: Paper, localBlobs: List<LocalBlob>, remoteBlobs: List<LocalBlob>) {
        if (paper.paperId == null) return

        val blobsToCreate = mutableListOf<LocalBlob>()
        val blobsToUpload = mutableListOf<LocalBlob>()

        localBlobs.forEach { localBlob ->
            val remoteBlob = remoteBlobs.firstOrNull { it.serverUid == localBlob.serverUid }
            // A local blob without a uid can still match a remote blob without one, but it is
            // queued for creation either way.
            if (localBlob.serverUid == null || remoteBlob == null) {
                blobsToCreate += localBlob
            }

            if (remoteBlob != null && !remoteBlob.isCompleted) {
                blobsToUpload += localBlob
            }
        }

        this.blobsToCreate.addBlobs(paper, blobsToCreate)
        this.blobsToUpload.addBlobs(paper, blobsToUpload)

        val remoteBlobsToDelete = remoteBlobs
                .filter { remoteBlob ->
                    remoteBlob.serverUid != null && localBlobs.all { it.serverUid != remoteBlob.serverUid }
                }
        this.remoteBlobsToDelete.addBlobs(paper, remoteBlobsToDelete)
    }

    /**
     * Plans changes that flow from server to device. Remote blobs absent locally are downloaded.
     * Local blobs whose server uid the server no longer lists are removed locally. Local blobs
     * without a uid are left alone.
     */
    fun planLocalChanges(paper: Paper, localBlobs: List<LocalBlob>, remoteBlobs: List<LocalBlob>) {
        if (paper.paperId == null) return

        val blobsToDownload = mutableListOf<LocalBlob>()
        remoteBlobs.forEach { remoteBlob ->
            if (localBlobs.none { it.serverUid == remoteBlob.serverUid }) {
                // The copy makes this paper's uid the owner of the downloaded blob.
                blobsToDownload += remoteBlob.copy(ownerUid = paper.uid)
            }
        }
        // Buckets are touched only when there is something to add, so a paper with nothing to
        // download gets no empty entry.
        if (blobsToDownload.isNotEmpty()) {
            this.blobsToDownload.addBlobs(paper, blobsToDownload)
        }

        val blobsToDiscard = mutableListOf<LocalBlob>()
        localBlobs.forEach { localBlob ->
            val serverUid = localBlob.serverUid
            if (serverUid != null && remoteBlobs.none { it.serverUid == localBlob.serverUid }) {
                blobsToDiscard += localBlob
            }
        }
        if (blobsToDiscard.isNotEmpty()) {
            this.localBlobsToDelete.addBlobs(paper, blobsToDiscard)
        }
    }

    fun cancelDownloads() = blobDownloader.cancel()

    /**
     * Combines upload and download planning in one pass. For a local blob with a server uid, three
     * independent checks apply: deleted blobs go to remote deletion, completed blobs missing from
     * the server are removed locally, and blobs whose remote copy is incomplete are uploaded. One
     * blob can therefore land in more than one list. Local blobs without a uid are created
     * remotely unless marked deleted, in which case they are skipped.
     */
    fun planAllBlobChanges(paper: Paper, localBlobs: List<LocalBlob>, remoteBlobs: List<LocalBlob>) {
        if (paper.paperId == null) return

        val localBlobsWithoutRemote = mutableListOf<LocalBlob>()
        val localBlobsToDeleteRemote = mutableListOf<LocalBlob>()
        val localBlobsToUpload = mutableListOf<LocalBlob>()
        val blobsToDownload = mutableListOf<LocalBlob>()
        val blobsToDiscard = mutableListOf<LocalBlob>()

        localBlobs.forEach { localBlob ->
            val serverUid = localBlob.serverUid
            if (serverUid != null) {
                if (localBlob.isDeleted) {
                    localBlobsToDeleteRemote += localBlob
                }

                val remoteBlob = remoteBlobs.firstOrNull { it.serverUid == localBlob.serverUid }
                if (remoteBlob == null && localBlob.isCompleted) {
                    blobsToDiscard += localBlob
                }

                if (remoteBlob != null && !remoteBlob.isCompleted) {
                    localBlobsToUpload += localBlob
                }
            } else if (!localBlob.isDeleted) {
                localBlobsWithoutRemote += localBlob
            }
        }

        // Same rule as planLocalChanges: any remote blob whose uid no local blob shares is
        // downloaded under this paper's uid.
        remoteBlobs.forEach { remoteBlob ->
            if (localBlobs.none {
                        it.serverUid == remoteBlob.serverUid
                    }) {
                blobsToDownload += remoteBlob.copy(ownerUid = paper.uid)
            }
        }

        if (blobsToDownload.isNotEmpty()) this.blobsToDownload.addBlobs(paper, blobsToDownload)
        if (blobsToDiscard.isNotEmpty()) this.localBlobsToDelete.addBlobs(paper, blobsToDiscard)
        if (localBlobsToDeleteRemote.isNotEmpty()) this.remoteBlobsToDelete.addBlobs(paper, localBlobsToDeleteRemote)
        if (localBlobsWithoutRemote.isNotEmpty()) this.blobsToCreate.addBlobs(paper, localBlobsWithoutRemote)
        if (localBlobsToUpload.isNotEmpty()) this.blobsToUpload.addBlobs(paper, localBlobsToUpload)
    }

    /**
     * Queues every blob of a server-side paper that has a server uid for download, with no
     * comparison against local state and no change of owner.
     */
    fun queueRemoteBlobDownloads(remotePaper: Paper) {
        if (remotePaper.paperId == null) return

        val blobsToDownload = mutableListOf<LocalBlob>()
        remotePaper.blobs.forEach { remoteBlob ->
            if (remoteBlob.serverUid != null) {
                blobsToDownload += remoteBlob
            }
        }
        if (blobsToDownload.isNotEmpty()) this.blobsToDownload.addBlobs(remotePaper, blobsToDownload)
    }

    /**
     * Final sweep over every stored paper that has an id. Each blob, ordered by
     * BlobTimestampComparator, goes through syncBlob whatever the planned phases already did.
     */
    private fun ensureAllBlobsSynced(syncData: SyncData) {
        Timber.w("Synchronizer - ensureAllBlobsSynced started ")
        papersModel.getPapersWithBlobs()
                .filter { it.paperId != null }
                .forEach { paper ->
                    paper.blobs
                            .sortedWith(BlobTimestampComparator())
                            .forEach { blob ->
                                syncBlob(blob, paper, syncData)
                            }
                }
    }

    /**
     * Queues blobs that never received a server uid for creation; an empty result still adds an
     * entry.
     */
    fun queueBlobCreations(paper: Paper) {
        if (paper.paperId == null) return
        this.blobsToCreate.addBlobs(paper, paper.blobs.filter { it.serverUid == null })
    }

    /**
     * Covers creations, downloads and uploads; deletions add nothing to the total.
     */
    private fun totalPendingBytes(): Long {
        return blobsToCreate.totalBytes() +
                blobsToDownload.totalBytes() +
                blobsToUpload.totalBytes()
    }

    /**
     * Runs the planned work in order: local deletions, downloads, remote deletions, creations,
     * uploads, then the full sweep. Per-blob failures are caught, so each bucket is still cleared
     * after its phase. An error escaping the download stream after its retry stops the call before
     * the later buckets are cleared. With nothing planned, only the initial progress report and
     * the sweep do work.
     */
    fun syncBlobs(syncData: SyncData) {

        Timber.w("Synchronizer - syncBlobs started ")
        // Taken once up front; later changes to the buckets do not alter it.
        val total = totalPendingBytes()
        // Shared with the download progress predicate
        val current = Ref.LongRef()
        current.element = 0L

        // Emits zero of the total first, so observers see the range before any work starts.
        reportProgress(total, current.element)

        Timber.w("Synchronizer - delete local blobs")
        // Failures to remove local blobs are only logged and never reach handleSyncError.
        localBlobsToDelete.entries().forEach { entry ->
            entry.value.second.forEach { blob ->
                try {
                    blobsModel.removeBlob(blob)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
        localBlobsToDelete.clear()

        Timber.w("Synchronizer - download remote blobs")
        // Indexes every blob queued for download by uid; if two queued blobs share a uid, the
        // later one wins.
        val allBlobsToDownload = blobsToDownload.map().values.flatMap { it.second }.associateBy { it.uid }
        val blobDownloadTasks = mutableListOf<BlobDownloader.BlobTask>()
        blobsToDownload.entries().forEach { entry ->
            val paperId = entry.key
            val kindId = entry.value.first.kindId
            blobDownloadTasks += entry.value.second.map { blob ->
                val overwriteLocal = hasBlobInPaper(blob, paperId, syncData)
                blobDownloader.BlobTask(blob, paperId, kindId, overwriteLocal)
            }
        }
        if (blobDownloadTasks.isNotEmpty()) {
            // The predicate gets its own copy of the task list, separate from the list handed to
            // the subscribe consumer.
            val blobDownloads = blobDownloadTasks.toMutableList()
            // Blocks the calling thread until the predicate accepts a record or the stream ends.
            // Records are buffered when downstream is slower, and one resubscription is tried on
            // error before blockingAwait throws.
            blobDownloader.observeSyncRecords()
                    .onBackpressureBuffer()
                    .doOnSubscribe(BlobRemovalConsumer<BlobSyncRecord>(blobDownloader, blobDownloadTasks))
                    .takeUntil(SyncEventPredicate(blobDownloads, this, current, allBlobsToDownload, total))
                    .retry(1L)
                    .ignoreElements()
                    .blockingAwait()
        }
        blobsToDownload.clear()

        Timber.w("Synchronizer - delete remote blobs")
        remoteBlobsToDelete.entries().forEach { entry ->
            val paperId = entry.key
            val paper = entry.value.first

            entry.value.second.forEach { blob ->
                try {
                    // serverUid!! holds for everything the planners put in this bucket, since both
                    // add only blobs that have a server uid. The remote entry is registered before
                    // the local blob is removed, so if registration throws the local blob stays.
                    blobsModel.registerRemoteBlob(
                            paper.kindId,
                            paperId,
                            blob.serverUid!!,
                            blob.type)
                    blobsModel.removeBlob(blob)
                } catch (e: Exception) {
                    handleSyncError(e, blob, paper, syncData)
                }
            }
        }
        remoteBlobsToDelete.clear()

        Timber.w("Synchronizer - create and upload blobs")
        // Creations run per paper in BlobTimestampComparator order.
        blobsToCreate.entries().forEach { entry ->
            val paperId = entry.key
            val paper = entry.value.first
            entry.value.second
                    .sortedWith(BlobTimestampComparator())
                    .forEach { blob ->
                        try {
                            blobsModel.uploadBlob(paper.kindId, paperId, blob)
                        } catch (e: Exception) {
                            handleSyncError(e, blob, paper, syncData)
                        }
                        // Progress advances by the blob's size whether or not the upload
                        // succeeded, so the counter can still reach the total when blobs fail.
                        // With a total of 1000 and a failing 300-byte blob at 700, current still
                        // moves to 1000.
                        current.element += blob.size
                        reportProgress(total, current.element)
                    }
        }
        blobsToCreate.clear()

        Timber.w("Synchronizer - upload blobs")
        blobsToUpload.entries().forEach { entry ->
            val paperId = entry.key
            val paper = entry.value.first
            entry.value.second.forEach { blob ->
                try {
                    // Sends the blob's data to its existing server entry.
                    blobsModel.uploadBlobWithRemote(
                            paper.kindId,
                            paperId,
                            blob.serverUid!!,
                            blob)
                } catch (e: Exception) {
                    handleSyncError(e, blob, paper, syncData)
                }
                current.element += blob.size
                reportProgress(total, current.element)
            }
        }
        blobsToUpload.clear()

        // Runs after the planned phases, so every stored blob with a paper id gets one more
        // create, upload or download attempt.
        ensureAllBlobsSynced(syncData)
    }

    /**
     * Picks the action from the blob's state. No server uid means create it. A server uid with a
     * local file means upload to the existing entry. A server uid with no local file means
     * download it.
     */
    private fun syncBlob(blob: LocalBlob, paper: Paper, syncData: SyncData) {
        val kindId = paper.kindId
        val paperId = paper.paperId!!
        try {
            val serverUid = blob.serverUid
            if (serverUid == null) {
                blobsModel.uploadBlob(kindId, paperId, blob)
            } else if (blobsModel.hasBlobFile(blob)) {
                blobsModel.uploadBlobWithRemote(kindId, paperId, serverUid, blob)
            } else {
                blobDownloader.download(blob, paperId, kindId)
            }
        } catch (e: Exception) {
            handleSyncError(e, blob, paper, syncData)
        }
    }

    private fun hasBlobInPaper(blob: LocalBlob, paperId: String?, syncData: SyncData): Boolean {
        // A missing remote paper yields null, which the == true comparison turns into false.
        return syncData.remotePapers.firstOrNull { it.paperId == paperId }?.blobs?.any { it.serverUid == blob.serverUid } == true
    }

    /**
     * UploadItemException calls deleteBlobsByUids, DataHasBeenCompletedException calls deleteBlob,
     * and PathNotFoundException goes to handlePathNotFound. Any other exception is only logged,
     * and every exception is logged.
     */
    private fun handleSyncError(e: Exception, blob: LocalBlob, paper: Paper, syncData: SyncData) {
        if (e is UploadItemException) {
            blobsModel.deleteBlobsByUids(blob.uid)
        } else if (e is PathNotFoundException) {
            handlePathNotFound(blob, paper, syncData, e)
        } else if (e is DataHasBeenCompletedException) {
            blobsModel.deleteBlob(blob.uid)
        }

        Timber.e(e)
    }

    private fun handlePathNotFound(blob: LocalBlob, paper: Paper, syncData: SyncData, e: PathNotFoundException) {
        // With an access error count of 0 or 1 the failing path goes to addBlobEntry. At 2 or
        // more, the path text decides the outcome.
        if (blob.syncErrorData.accessErrorCount < 2) {
            addBlobEntry(blobsModel, blob, e.path)
        } else {
            // Checks run case-insensitively in the order attributeId, blobId, paperId, and the
            // first match wins. A path containing both blobId and paperId takes the blobId branch.
            // A null path becomes empty, matches none and falls to the final branch.
            if (e.path.orEmpty().contains("attributeId", ignoreCase = true)) {
                // For delete or get calls, the blob is reset if the server's paper still lists it
                // and removed locally otherwise. Any other method deletes it and logs with the
                // blob type.
                if (e.method.contains("delete", ignoreCase = true) || e.method.contains("get", ignoreCase = true)) {
                    if (hasBlobInPaper(blob, paper.paperId, syncData)) {
                        resetBlobEntry(blobsModel, blob)
                    } else {
                        blobsModel.removeBlob(blob)
                    }
                } else {
                    blobsModel.deleteBlobsByUids(blob.uid)
                    logPathNotFound(sessionInteractor, paper.kindId, blob.type)
                }
            } else if (e.path.orEmpty().contains("blobId", ignoreCase = true)) {
                if (hasBlobInPaper(blob, paper.paperId, syncData)) {
                    resetBlobEntry(blobsModel, blob)
                } else {
                    blobsModel.removeBlob(blob)
                }
            } else if (e.path.orEmpty().contains("paperId", ignoreCase = true)) {
                // Compares only paper ids against the server snapshot, not blobs.
                val hasPaperRemote = syncData.remotePapers.any { it.paperId == paper.paperId }
                if (hasPaperRemote) {
                    resetBlobEntry(blobsModel, blob)
                } else {
                    // Paper is gone on the server: mark it removed locally
                    val newPaper = paper.copy(deleteTimestamp = System.currentTimeMillis(), isDeleted = true, isModified = true)
                    papersModel.savePaper(newPaper)
                }
            } else {
                blobsModel.deleteBlobsByUids(blob.uid)
                logPathNotFound(sessionInteractor, paper.kindId)
            }
        }
    }

    /**
     * Arguments arrive as total then current but are forwarded as current then total.
     */
    internal fun reportProgress(total: Long, current: Long) {
        syncStateManager.emitRange(current, total)
    }
}
