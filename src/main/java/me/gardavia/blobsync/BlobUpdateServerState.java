/*
 * Shared statement that records a blob's server uid, server timestamp, completed flag and
 * sync-error flag; the blob_id to match is the fifth placeholder.
 */
package me.gardavia.blobsync;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class BlobUpdateServerState extends SharedSQLiteStatement {
    BlobUpdateServerState(BlobDaoImpl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE blobs_table\n        SET serverUid = ?, serverTimestamp = ?, isCompleted = ?, isSyncError = ?\n        WHERE blob_id = ?";
    }
}
