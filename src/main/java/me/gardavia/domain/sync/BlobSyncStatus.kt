/*
 * A closed set of blob sync states; Progress carries an integer code and Enabled a flag.
 */
package me.gardavia.domain.sync

/**
 * Blob sync status
 */
sealed class BlobSyncStatus {
    class Enabled(val enabled: Boolean = true) : BlobSyncStatus()

    object Idle : BlobSyncStatus()

    class Progress(val code: Int) : BlobSyncStatus()

    object Done : BlobSyncStatus()
}
