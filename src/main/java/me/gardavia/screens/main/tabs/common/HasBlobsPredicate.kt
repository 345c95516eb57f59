package me.gardavia.screens.main.tabs.common

import io.reactivex.functions.Predicate
import me.gardavia.domain.sync.BlobSyncRecord

internal class HasBlobsPredicate(
    private val presenter: ModifyPaperViewModel
) : Predicate<BlobSyncRecord> {
    /**
     * Ignores the record. It passes only while blobsLiveData holds a list, which SyncEventMapper
     * dereferences with !!.
     */
    override fun test(it: BlobSyncRecord): Boolean = presenter.blobsLiveData.value != null
}
