package me.gardavia.screens.main.tabs.documents.show

import io.reactivex.functions.Function
import me.gardavia.domain.sync.BlobSyncRecord

internal class SyncEventHandler(val viewModel: ShowDocumentViewModel) : Function<BlobSyncRecord, Any> {
    /**
     * Throws if documentData is empty. It returns the matching blob after updating its sync state,
     * or Unit when no blob of the paper matches.
     */
    override fun apply(t: BlobSyncRecord): Any {
        val state = viewModel.documentData.value!!
        return state.paper.blobs.find { it.uid == t.blobId }?.apply { syncState = t.status }
            ?: Unit
    }
}
