/*
 * Turns a prepared Room query into a list of Paper objects when Room invokes call. Inside a
 * transaction it opens a cursor, finds each of the nineteen papers_table columns by name and
 * builds one Paper per row, undoing the mapping the insert and update adapters write: 0/1 to
 * boolean, NULL to null, and all-NULL column groups to null embedded objects. The query belongs to
 * this callable and goes back to Room's pool only on finalization, so call can run it more than
 * once.
 */
package me.gardavia.papers.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.domain.papers.Paper;
import me.gardavia.domain.papers.PaperStatus;

class PaperListQueryCallable implements Callable<List<Paper>> {
    final RoomSQLiteQuery query;

    final PaperDaoImpl paperDao;

    PaperListQueryCallable(final PaperDaoImpl paperDao, final RoomSQLiteQuery query) {
        this.paperDao = paperDao;
        this.query = query;
    }

    /**
     * Releasing here rather than at the end of call keeps the bound query usable for every call
     * until the garbage collector reclaims this object.
     */
    @Override
    protected void finalize() {
        this.query.release();
    }

    @Override
    public List<Paper> call() throws Exception {
        // The read runs in a transaction so the cursor sees one consistent table state;
        // endTransaction in the outer finally commits it, or rolls it back if reading throws.
        this.paperDao.database.beginTransaction();
        try {
            final Cursor cursor = this.paperDao.database.query(this.query);
            final List<Paper> papers;
            try {
                // Lookup by name lets the query select columns in any order, but each of these
                // columns must be present or an IllegalArgumentException ends the call.
                final int uidIndex = cursor.getColumnIndexOrThrow("paper_id");
                final int jsonIndex = cursor.getColumnIndexOrThrow("json");
                final int kindIdIndex = cursor.getColumnIndexOrThrow("kindId");
                final int tabIndex = cursor.getColumnIndexOrThrow("tab");
                final int optionalJsonIndex = cursor.getColumnIndexOrThrow("optionalJson");
                final int isModifiedIndex = cursor.getColumnIndexOrThrow("isModified");
                final int isDeletedIndex = cursor.getColumnIndexOrThrow("isDeleted");
                final int deleteTimestampIndex = cursor.getColumnIndexOrThrow("deleteTimestamp");
                final int paperIdIndex = cursor.getColumnIndexOrThrow("paperId");
                final int serverTimestampIndex = cursor.getColumnIndexOrThrow("serverTimestamp");
                final int isRemoteDeletedIndex = cursor.getColumnIndexOrThrow("isRemoteDeleted");
                final int isHiddenIndex = cursor.getColumnIndexOrThrow("isHidden");
                final int isSyncErrorIndex = cursor.getColumnIndexOrThrow("isSyncError");
                final int timeCreatedIndex = cursor.getColumnIndexOrThrow("timeCreated");
                final int restoreErrorCountIndex = cursor.getColumnIndexOrThrow("restoreErrorCount");
                final int accessErrorCountIndex = cursor.getColumnIndexOrThrow("accessErrorCount");
                final int errorObjectNameIndex = cursor.getColumnIndexOrThrow("errorObjectName");
                final int isValidIndex = cursor.getColumnIndexOrThrow("isValid");
                final int isSyncIndex = cursor.getColumnIndexOrThrow("isSync");
                // getCount sizes the list up front; an empty result gives an empty list, never
                // null.
                papers = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final String uid = cursor.getString(uidIndex);
                    final String json = cursor.getString(jsonIndex);
                    final String kindId = cursor.getString(kindIdIndex);
                    final String tab = cursor.getString(tabIndex);
                    final String optionalJson = cursor.getString(optionalJsonIndex);
                    // Any non-zero value counts as true, matching the 0 and 1 the adapters write.
                    final boolean isModified = cursor.getInt(isModifiedIndex) != 0;
                    final boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                    Long deleteTimestamp;
                    // isNull is checked first because getLong returns a primitive and has no way
                    // to report NULL; this keeps a missing timestamp as null instead of a number.
                    if(cursor.isNull(deleteTimestampIndex)) {
                        deleteTimestamp = null;
                    }
                    else {
                        deleteTimestamp = cursor.getLong(deleteTimestampIndex);
                    }
                    final String paperId = cursor.getString(paperIdIndex);
                    Long serverTimestamp;
                    if(cursor.isNull(serverTimestampIndex)) {
                        serverTimestamp = null;
                    }
                    else {
                        serverTimestamp = cursor.getLong(serverTimestampIndex);
                    }
                    final boolean isRemoteDeleted = cursor.getInt(isRemoteDeletedIndex) != 0;
                    final boolean isHidden = cursor.getInt(isHiddenIndex) != 0;
                    final boolean isSyncError = cursor.getInt(isSyncErrorIndex) != 0;
                    final long timeCreated = cursor.getLong(timeCreatedIndex);
                    // Embedded objects are null only when all of their columns are null
                    Paper.SyncErrorData syncErrorData;
                    // For example, a row with restoreErrorCount 2 and the other two columns NULL
                    // still yields a SyncErrorData; only three NULLs give null.
                    if(cursor.isNull(restoreErrorCountIndex) && cursor.isNull(accessErrorCountIndex) && cursor.isNull(errorObjectNameIndex)) {
                        syncErrorData = null;
                    }
                    else {
                        syncErrorData = new Paper.SyncErrorData(cursor.getInt(restoreErrorCountIndex), cursor.getInt(accessErrorCountIndex), cursor.getString(errorObjectNameIndex));
                    }
                    PaperStatus status;
                    // Status follows the same rule over its two columns, so a row written with a
                    // null status reads back as null.
                    if(cursor.isNull(isValidIndex) && cursor.isNull(isSyncIndex)) {
                        status = null;
                    }
                    else {
                        status = new PaperStatus(cursor.getInt(isValidIndex) != 0, cursor.getInt(isSyncIndex) != 0);
                    }
                    papers.add(new Paper(uid, json, kindId, tab, optionalJson, isModified, isDeleted, deleteTimestamp, paperId, serverTimestamp, isRemoteDeleted, isHidden, isSyncError, timeCreated, syncErrorData, status));
                }
                // Marked successful only after every row is read; an exception before this point
                // leaves endTransaction to roll back.
                this.paperDao.database.setTransactionSuccessful();
            }
            finally {
                // The cursor is closed even when a column lookup or row read throws, and before
                // the transaction ends.
                cursor.close();
            }

            return papers;
        }
        finally {
            this.paperDao.database.endTransaction();
        }
    }
}
