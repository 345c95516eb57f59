/*
 * Room's reusable DELETE statement, removing the blobs_table row whose blob_id equals the bound
 * argument.
 */
package me.gardavia.blobsync;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class BlobDeleteByUid extends SharedSQLiteStatement {
    BlobDeleteByUid(BlobDaoImpl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM blobs_table WHERE blob_id = ?";
    }
}
