package me.gardavia.domain.settings.backup

import me.gardavia.domain.papers.model.LocalBlob
import me.gardavia.domain.sync.BlobSyncRecord

/**
 * Checks that the blob's uid equals the blob id of the sync record
 */
internal class BlobNameMatcher(private val syncState: BlobSyncRecord) : Function1<LocalBlob, Boolean> {

    fun matchesFilename(blob: LocalBlob): Boolean {
        // Compares only the local uid with the record's blob id. serverUid plays no part.
        return blob.uid == syncState.blobId
    }

    override fun invoke(p1: LocalBlob): Boolean {
        return matchesFilename(p1)
    }
}
