package me.gardavia.domain.sync

/**
 * Sync status of a single blob
 */
class BlobSyncRecord(val blobId: String, val status: BlobSyncStatus)
