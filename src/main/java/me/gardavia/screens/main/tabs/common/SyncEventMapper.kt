/*
 * Maps a sync record to the blob in the presenter's blobsLiveData whose uid matches the record's
 * blobId, copying the record's status into that blob, or returns Unit when nothing matches.
 */
package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Function
import me.gardavia.domain.sync.BlobSyncRecord

internal class SyncEventMapper(
    private val presenter: ModifyPaperViewModel
) : Function<BlobSyncRecord, Any> {
    override fun apply(it: BlobSyncRecord): Any {
        // The !! throws when no list is held, which is the case HasBlobsPredicate tests for.
        val blob = presenter.blobsLiveData.value!!
            .firstOrNull { blob -> blob.uid == it.blobId }
        return if (blob != null) {
            // Changes the listed blob in place, so the held list now shows the new syncState.
            blob.syncState = it.status
            blob
        } else {
            Unit
        }
    }
}
