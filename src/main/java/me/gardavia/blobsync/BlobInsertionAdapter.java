/*
 * Maps a LocalBlob onto the sixteen placeholders of an insert into blobs_table so Room's
 * EntityInsertionAdapter can write it. If an existing row conflicts with the new one, it is
 * replaced instead of the insert failing. Nullable strings and the boxed timestamp become SQL NULL
 * when absent, while primitive fields are always bound directly.
 */
package me.gardavia.blobsync;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.domain.papers.Paper;
import me.gardavia.domain.papers.model.LocalBlob;

class BlobInsertionAdapter extends androidx.room.EntityInsertionAdapter<LocalBlob> {
    BlobInsertionAdapter(BlobDaoImpl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The placeholder order here fixes the bind indexes below, from 1 for blob_id to 16 for
        // errorObjectName, so adding or moving a column means renumbering every later bind.
        return "INSERT OR REPLACE INTO `blobs_table`(`blob_id`,`owner_id`,`serverUid`,`serverTimestamp`,`isCompleted`,`isDeleted`,`isRemoteDeleted`,`type`,`size`,`isSyncError`,`timeCreated`,`orientation`,`contentType`,`restoreErrorCount`,`accessErrorCount`,`errorObjectName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, LocalBlob blob) {
        // Each nullable value is checked first and bound with bindNull, so a missing uid or string
        // field is written as SQL NULL.
        if (blob.getUid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, blob.getUid());
        }

        if (blob.getOwnerUid() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, blob.getOwnerUid());
        }

        if (blob.getServerUid() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, blob.getServerUid());
        }

        if (blob.getServerTimestamp() == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, blob.getServerTimestamp().longValue());
        }

        // Booleans are stored as the integers 1 or 0, and the list queries read any nonzero value
        // back as true.
        statement.bindLong(5, (long)(blob.isCompleted() ? 1 : 0));
        statement.bindLong(6, (long)(blob.isDeleted() ? 1 : 0));
        statement.bindLong(7, (long)(blob.isRemoteDeleted() ? 1 : 0));
        if (blob.getType() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, blob.getType());
        }

        // size, timeCreated and orientation come from primitive getters, so they have no null
        // branch and a zero is stored as 0.
        statement.bindLong(9, blob.getSize());
        statement.bindLong(10, (long)(blob.isSyncError() ? 1 : 0));
        statement.bindLong(11, blob.getTimeCreated());
        statement.bindLong(12, blob.getOrientation());
        if (blob.getContentType() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, blob.getContentType());
        }

        // The embedded sync error columns are all null when there is no error data
        Paper.SyncErrorData errorData = blob.getSyncErrorData();
        // When error data exists, both counts are bound even if zero. A blob with counts 0 and 0
        // and no object name still gets non-null count columns, and the list queries then rebuild
        // a SyncErrorData for it instead of returning null.
        if (errorData != null) {
            statement.bindLong(14, errorData.getRestoreErrorCount());
            statement.bindLong(15, errorData.getAccessErrorCount());
            if (errorData.getErrorObjectName() == null) {
                statement.bindNull(16);
            } else {
                statement.bindString(16, errorData.getErrorObjectName());
            }
        } else {
            statement.bindNull(14);
            statement.bindNull(15);
            statement.bindNull(16);
        }

    }
}
