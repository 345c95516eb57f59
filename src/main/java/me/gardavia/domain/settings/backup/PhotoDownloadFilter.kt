package me.gardavia.domain.settings.backup

import io.reactivex.functions.Predicate
import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.domain.sync.BlobSyncRecord
import me.gardavia.domain.sync.BlobSyncStatus

/**
 * Passes the sync records that end the download of one of the blobs: done, or failed (the downloader then
 * marks the blob as enabled again).
 */
internal class PhotoDownloadFilter(private val blobs: List<LocalBlob>) : Predicate<BlobSyncRecord> {

    override fun test(record: BlobSyncRecord): Boolean {
        val finished = record.status is BlobSyncStatus.Done || record.status is BlobSyncStatus.Enabled
        return finished && blobs.any(BlobNameMatcher(record))
    }
}
