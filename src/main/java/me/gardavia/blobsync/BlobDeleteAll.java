/*
 * Shared Room statement that deletes every row of blobs_table; Room reuses one compiled statement
 * for each call.
 */
package me.gardavia.blobsync;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class BlobDeleteAll extends SharedSQLiteStatement {
    BlobDeleteAll(BlobDaoImpl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM blobs_table";
    }
}
