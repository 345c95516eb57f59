/*
 * Maps the rows of whatever prepared query it holds into Paper objects, run when Room invokes
 * call. It opens a transaction, reads a cursor, resolves the nineteen papers_table columns by name
 * and rebuilds each Paper from them: non-zero integers become true, NULL timestamps become null,
 * and an embedded object is null only when every one of its columns is NULL. The query stays bound
 * for repeated calls and goes back to Room's pool only when this callable is finalized.
 */
package me.gardavia.papers.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.domain.papers.Paper;
import me.gardavia.domain.papers.PaperStatus;

class PapersByTagIdsCallable implements Callable<List<Paper>> {
    final RoomSQLiteQuery query;

    final PaperDaoImpl paperDao;

    PapersByTagIdsCallable(final PaperDaoImpl paperDao, final RoomSQLiteQuery query) {
        this.paperDao = paperDao;
        this.query = query;
    }

    /**
     * Release sits in finalize so the query remains valid across calls; it returns to the pool
     * only once nothing refers to this callable.
     */
    @Override
    protected void finalize() {
        this.query.release();
    }

    @Override
    public List<Paper> call() throws Exception {
        // The transaction gives the whole read one consistent view of the table; the outer finally
        // always ends it, committing only if the success mark was reached.
        this.paperDao.database.beginTransaction();
        try {
            final Cursor cursor = this.paperDao.database.query(this.query);
            final List<Paper> papers;
            try {
                // Every listed column is required: a query that leaves one out makes
                // getColumnIndexOrThrow throw before any row is read.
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
                // The list starts at the cursor's row count; no matching rows give an empty list
                // rather than null.
                papers = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final String uid = cursor.getString(uidIndex);
                    final String json = cursor.getString(jsonIndex);
                    final String kindId = cursor.getString(kindIdIndex);
                    final String tab = cursor.getString(tabIndex);
                    final String optionalJson = cursor.getString(optionalJsonIndex);
                    // Stored 0/1 flags are read back as true for anything non-zero.
                    final boolean isModified = cursor.getInt(isModifiedIndex) != 0;
                    final boolean isDeleted = cursor.getInt(isDeletedIndex) != 0;
                    Long deleteTimestamp;
                    // A NULL column must be caught before getLong, which returns a primitive and
                    // cannot carry NULL, so the Paper gets null rather than a number.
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
                    // Any one non-NULL column is enough to build the object; for example, an
                    // errorObjectName with both counts NULL still yields a SyncErrorData.
                    if(cursor.isNull(restoreErrorCountIndex) && cursor.isNull(accessErrorCountIndex) && cursor.isNull(errorObjectNameIndex)) {
                        syncErrorData = null;
                    }
                    else {
                        syncErrorData = new Paper.SyncErrorData(cursor.getInt(restoreErrorCountIndex), cursor.getInt(accessErrorCountIndex), cursor.getString(errorObjectNameIndex));
                    }
                    PaperStatus status;
                    // Both status columns NULL, as written for a null status, give a null status;
                    // either one present builds a PaperStatus.
                    if(cursor.isNull(isValidIndex) && cursor.isNull(isSyncIndex)) {
                        status = null;
                    }
                    else {
                        status = new PaperStatus(cursor.getInt(isValidIndex) != 0, cursor.getInt(isSyncIndex) != 0);
                    }
                    papers.add(new Paper(uid, json, kindId, tab, optionalJson, isModified, isDeleted, deleteTimestamp, paperId, serverTimestamp, isRemoteDeleted, isHidden, isSyncError, timeCreated, syncErrorData, status));
                }
                // Reached only after the last row is read; a failure earlier skips it, so
                // endTransaction rolls back.
                this.paperDao.database.setTransactionSuccessful();
            }
            finally {
                // Closing in finally frees the cursor on every path, and before the transaction
                // ends.
                cursor.close();
            }

            return papers;
        }
        finally {
            this.paperDao.database.endTransaction();
        }
    }
}
