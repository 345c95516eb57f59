package me.gardavia.domain.sync

import io.reactivex.Flowable
import me.gardavia.blobsync.PaperBlobsModel
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.papers.dao.PapersRepository
import me.gardavia.repository.local.files.blob.BlobRepository
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Downloads the files of blobs that are on the server but not on this device, one at a time in the order they were
 * asked for. Each blob's state goes out as a BlobSyncRecord on the sync event bus, where the download interceptor
 * adds the progress of a running download: Idle while queued, Done once the file is stored, Enabled again when the
 * download failed (it can be asked for again).
 */
class BlobDownloader(
    private val blobsModel: PaperBlobsModel,
    private val blobRepository: BlobRepository,
    private val syncApi: PaperSyncApi,
    private val papersRepository: PapersRepository,
    private val eventBus: BufferedSyncObservable
) {
    inner class BlobTask(val blob: LocalBlob, val paperId: String, val kindId: String, val overwriteLocal: Boolean = false)

    private val states = ConcurrentHashMap<String, BlobSyncStatus>()
    private val executor = Executors.newSingleThreadExecutor()

    fun observeSyncRecords(): Flowable<BlobSyncRecord> = eventBus.observe()

    fun stateOf(blob: LocalBlob): BlobSyncStatus =
        states[blob.uid] ?: if (blobsModel.hasBlobFile(blob)) BlobSyncStatus.Done else BlobSyncStatus.Enabled()

    /**
     * Downloads the file of a blob of a stored paper. A paper the server does not know yet has nothing to download.
     */
    fun download(blob: LocalBlob) {
        val paper = papersRepository.getPaper(blob.ownerUid)
        val paperId = paper.paperId ?: return
        download(blob, paperId, paper.kindId)
    }

    fun download(blob: LocalBlob, paperId: String, kindId: String) = enqueue(BlobTask(blob, paperId, kindId))

    /**
     * A blob already queued or downloading is not queued twice.
     */
    fun enqueue(task: BlobTask) {
        val queued = states.putIfAbsent(task.blob.uid, BlobSyncStatus.Idle)
        if (queued == BlobSyncStatus.Idle || queued is BlobSyncStatus.Progress) {
            return
        }
        states[task.blob.uid] = BlobSyncStatus.Idle
        publish(task.blob.uid, BlobSyncStatus.Idle)
        executor.execute { run(task) }
    }

    /**
     * Forgets the blob: a queued download of it is dropped.
     */
    fun removeBlob(uid: String) {
        states.remove(uid)
    }

    /**
     * Drops every queued download (a sync was stopped); one already running finishes.
     */
    fun cancel() {
        states.entries.removeIf { it.value == BlobSyncStatus.Idle }
    }

    private fun run(task: BlobTask) {
        val blob = task.blob
        if (states[blob.uid] != BlobSyncStatus.Idle) {
            return
        }
        try {
            if (task.overwriteLocal || !blobsModel.hasBlobFile(blob)) {
                states[blob.uid] = BlobSyncStatus.Progress(0)
                val data = syncApi.downloadBlob(task.kindId, task.paperId, blob).use { it.readBytes() }
                blobRepository.saveBytes(uid = blob.uid, contentType = blob.contentType, data = data,
                        orientation = blob.orientation, resize = false)
            }
            finish(blob.uid, BlobSyncStatus.Done)
        } catch (e: Exception) {
            Timber.e(e, "blob download failed")
            finish(blob.uid, BlobSyncStatus.Enabled())
        }
    }

    private fun finish(uid: String, status: BlobSyncStatus) {
        if (states.containsKey(uid)) {
            states[uid] = status
        }
        publish(uid, status)
    }

    private fun publish(uid: String, status: BlobSyncStatus) = eventBus.emit(BlobSyncRecord(uid, status))
}
