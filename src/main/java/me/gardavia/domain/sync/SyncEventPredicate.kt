/*
 * Acts as an Rx predicate that tracks a blob sync batch. Each finished blob is removed from the
 * caller's shared pending list, its size is added to the shared byte counter, and progress is
 * reported. The predicate returns true only once no tasks remain.
 */
package me.gardavia.domain.sync

import io.reactivex.functions.Predicate
import kotlin.jvm.internal.Ref
import me.gardavia.domain.papers.model.LocalBlob

class SyncEventPredicate(private val pending: MutableList<BlobDownloader.BlobTask>,
                                  private val tracker: Synchronizer, private val totalBytes: Ref.LongRef, private val papersById: Map<String, LocalBlob>, private val startTime: Long) : Predicate<BlobSyncRecord> {

    override fun test(event: BlobSyncRecord): Boolean {
        if (event.status is BlobSyncStatus.Done || event.status is BlobSyncStatus.Enabled) {
            // Changes the list the caller passed in, so the caller sees the removals too.
            pending.removeAll { it.blob.uid == event.blobId }
            // Blobs missing from the map add 0 bytes but still report progress.
            totalBytes.element += papersById[event.blobId]?.size ?: 0L
            tracker.reportProgress(startTime, totalBytes.element)
        }
        return pending.isEmpty()
    }
}
