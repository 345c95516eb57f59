/*
 * Runs a Room query over blobs_table inside a transaction and turns each result row into a
 * LocalBlob. Column positions are looked up by name once. A loop then reads rows until the cursor
 * runs out and marks the transaction successful just before returning the list. The cursor is
 * closed and the transaction ended in finally blocks, so an exception from a lookup or a read
 * still frees the cursor and ends the transaction without marking it successful.
 */
package me.gardavia.blobsync;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.domain.papers.Paper;
import me.gardavia.domain.papers.model.LocalBlob;

class BlobListQuery implements Callable<List<LocalBlob>> {
    /**
     * The query run by every call; call itself does not release it, finalize does.
     */
    final RoomSQLiteQuery query;
    /**
     * Supplies the RoomDatabase through its __db field.
     */
    final BlobDaoImpl owner;

    BlobListQuery(final BlobDaoImpl owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    // The query is released once this callable is no longer reachable
    @Override
    protected void finalize() {
        this.query.release();
    }

    @Override
    public List<LocalBlob> call() throws Exception {
        RoomDatabase database = this.owner.__db;
        // The transaction wraps the whole read, so all rows come from one consistent view of the
        // table.
        database.beginTransaction();

        try {
            Cursor cursor = database.query(this.query);

            try {
                // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks one of
                // these names, so the query must select all sixteen columns, for example with
                // SELECT *.
                int blobIdIndex = cursor.getColumnIndexOrThrow("blob_id");
                int ownerIdIndex = cursor.getColumnIndexOrThrow("owner_id");
                int serverUidIndex = cursor.getColumnIndexOrThrow("serverUid");
                int serverTimestampIndex = cursor.getColumnIndexOrThrow("serverTimestamp");
                int isCompletedIndex = cursor.getColumnIndexOrThrow("isCompleted");
                int isDeletedIndex = cursor.getColumnIndexOrThrow("isDeleted");
                int isRemoteDeletedIndex = cursor.getColumnIndexOrThrow("isRemoteDeleted");
                int typeIndex = cursor.getColumnIndexOrThrow("type");
                int sizeIndex = cursor.getColumnIndexOrThrow("size");
                int isSyncErrorIndex = cursor.getColumnIndexOrThrow("isSyncError");
                int timeCreatedIndex = cursor.getColumnIndexOrThrow("timeCreated");
                int orientationIndex = cursor.getColumnIndexOrThrow("orientation");
                int contentTypeIndex = cursor.getColumnIndexOrThrow("contentType");
                int restoreErrorCountIndex = cursor.getColumnIndexOrThrow("restoreErrorCount");
                int accessErrorCountIndex = cursor.getColumnIndexOrThrow("accessErrorCount");
                int errorObjectNameIndex = cursor.getColumnIndexOrThrow("errorObjectName");
                // The list is sized from the row count so it does not grow while filling; an empty
                // result yields an empty list, not null.
                List<LocalBlob> blobs = new ArrayList<>(cursor.getCount());

                while (true) {
                    // This is the loop's only normal exit, reached once moveToNext passes the last
                    // row; only this path marks the transaction successful.
                    if (!cursor.moveToNext()) {
                        database.setTransactionSuccessful();
                        return blobs;
                    }

                    String uid = cursor.getString(blobIdIndex);
                    String ownerUid = cursor.getString(ownerIdIndex);
                    String serverUid = cursor.getString(serverUidIndex);
                    Long serverTimestamp;
                    // serverTimestamp is boxed so that a NULL column stays null instead of reading
                    // as 0.
                    if (cursor.isNull(serverTimestampIndex)) {
                        serverTimestamp = null;
                    } else {
                        serverTimestamp = cursor.getLong(serverTimestampIndex);
                    }

                    // Any nonzero integer counts as true, so a stored 1 from the insert adapter
                    // and a stored 2 both give true.
                    boolean completed = cursor.getInt(isCompletedIndex) != 0;

                    boolean deleted = cursor.getInt(isDeletedIndex) != 0;

                    boolean remoteDeleted = cursor.getInt(isRemoteDeletedIndex) != 0;

                    String type = cursor.getString(typeIndex);
                    long size = cursor.getLong(sizeIndex);
                    boolean syncError = cursor.getInt(isSyncErrorIndex) != 0;

                    long timeCreated = cursor.getLong(timeCreatedIndex);
                    int orientation = cursor.getInt(orientationIndex);
                    String contentType = cursor.getString(contentTypeIndex);
                    Paper.SyncErrorData errorData;
                    // SyncErrorData is built if any one of the three error columns is non-null.
                    // Only when all three are NULL is errorData null, which matches how the insert
                    // adapter writes a blob with no error data.
                    if (!cursor.isNull(restoreErrorCountIndex)
                            || !cursor.isNull(accessErrorCountIndex)
                            || !cursor.isNull(errorObjectNameIndex)) {
                        int restoreErrorCount = cursor.getInt(restoreErrorCountIndex);
                        int accessErrorCount = cursor.getInt(accessErrorCountIndex);
                        String errorObjectName = cursor.getString(errorObjectNameIndex);
                        errorData = new Paper.SyncErrorData(restoreErrorCount, accessErrorCount, errorObjectName);
                    } else {
                        errorData = null;
                    }

                    // The constructor takes errorData before contentType, which is the reverse of
                    // the column order.
                    LocalBlob blob = new LocalBlob(uid, ownerUid, serverUid, serverTimestamp, completed, deleted, remoteDeleted, type, size, syncError, timeCreated, orientation, errorData, contentType);
                    blobs.add(blob);
                }
            } finally {
                // The cursor is closed before the outer finally ends the transaction, on both the
                // return path and the exception path.
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }
}
