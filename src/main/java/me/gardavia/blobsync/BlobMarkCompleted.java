/*
 * Shared statement that sets isCompleted to 1 on rows whose blob_id matches the single bound
 * argument.
 */
package me.gardavia.blobsync;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class BlobMarkCompleted extends SharedSQLiteStatement {
    BlobMarkCompleted(BlobDaoImpl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE blobs_table SET isCompleted = 1 WHERE blob_id = ?";
    }
}
