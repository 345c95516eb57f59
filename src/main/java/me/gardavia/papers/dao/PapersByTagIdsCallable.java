package me.gardavia.papers.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.domain.papers.Paper;
import me.gardavia.domain.papers.PaperStatus;

/**
 * Same row mapping as PaperListQueryCallable: every row becomes a Paper, read inside one
 * transaction.
 */
class PapersByTagIdsCallable implements Callable<List<Paper>> {
    final RoomSQLiteQuery query;

    final PaperDaoImpl database;

    PapersByTagIdsCallable(final PaperDaoImpl paperDao, final RoomSQLiteQuery query) {
        this.database = paperDao;
        this.query = query;
    }

    @Override
    protected void finalize() {
        // Released only at collection, so the same bound query can back repeated call()
        // invocations.
        this.query.release();
    }

    @Override
    public List<Paper> call() throws Exception {
        this.database.database.beginTransaction();
        try {
            final Cursor cursor = this.database.database.query(this.query);
            final List<Paper> papers;
            try {
                // Name lookups throw if the query does not select a column, so the SELECT list
                // must include all nineteen.
                final int column = cursor.getColumnIndexOrThrow("paper_id");
                final int column2 = cursor.getColumnIndexOrThrow("json");
                final int column3 = cursor.getColumnIndexOrThrow("kindId");
                final int column4 = cursor.getColumnIndexOrThrow("tab");
                final int column5 = cursor.getColumnIndexOrThrow("optionalJson");
                final int column6 = cursor.getColumnIndexOrThrow("isModified");
                final int column7 = cursor.getColumnIndexOrThrow("isDeleted");
                final int column8 = cursor.getColumnIndexOrThrow("deleteTimestamp");
                final int column9 = cursor.getColumnIndexOrThrow("paperId");
                final int column10 = cursor.getColumnIndexOrThrow("serverTimestamp");
                final int column11 = cursor.getColumnIndexOrThrow("isRemoteDeleted");
                final int column12 = cursor.getColumnIndexOrThrow("isHidden");
                final int column13 = cursor.getColumnIndexOrThrow("isSyncError");
                final int column14 = cursor.getColumnIndexOrThrow("timeCreated");
                final int column15 = cursor.getColumnIndexOrThrow("restoreErrorCount");
                final int column16 = cursor.getColumnIndexOrThrow("accessErrorCount");
                final int column17 = cursor.getColumnIndexOrThrow("errorObjectName");
                final int column18 = cursor.getColumnIndexOrThrow("isValid");
                final int column19 = cursor.getColumnIndexOrThrow("isSync");
                // No rows yields an empty list, not null.
                papers = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final String uid = cursor.getString(column);
                    final String json = cursor.getString(column2);
                    final String kindId = cursor.getString(column3);
                    final String tab = cursor.getString(column4);
                    final String optionalJson = cursor.getString(column5);
                    // Nonzero integers read as true, which pairs with the 1/0 written by the
                    // insert and update adapters.
                    final boolean isModified = cursor.getInt(column6) != 0;
                    final boolean isDeleted = cursor.getInt(column7) != 0;
                    Long deleteTimestamp;
                    // The null check keeps a NULL column as null instead of reading it as 0.
                    if(cursor.isNull(column8)) {
                        deleteTimestamp = null;
                    }
                    else {
                        deleteTimestamp = cursor.getLong(column8);
                    }
                    final String paperId = cursor.getString(column9);
                    Long serverTimestamp;
                    if(cursor.isNull(column10)) {
                        serverTimestamp = null;
                    }
                    else {
                        serverTimestamp = cursor.getLong(column10);
                    }
                    final boolean isRemoteDeleted = cursor.getInt(column11) != 0;
                    final boolean isHidden = cursor.getInt(column12) != 0;
                    final boolean isSyncError = cursor.getInt(column13) != 0;
                    final long timeCreated = cursor.getLong(column14);
                    // Embedded objects are null only when all of their columns are null
                    Paper.SyncErrorData syncErrorData;
                    if(cursor.isNull(column15) && cursor.isNull(column16) && cursor.isNull(column17)) {
                        syncErrorData = null;
                    }
                    else {
                        // Built when any of the three columns is non-null. Only an all-NULL group
                        // maps back to null.
                        syncErrorData = new Paper.SyncErrorData(cursor.getInt(column15), cursor.getInt(column16), cursor.getString(column17));
                    }
                    PaperStatus status;
                    if(cursor.isNull(column18) && cursor.isNull(column19)) {
                        status = null;
                    }
                    else {
                        // A single non-null column is enough to create the status.
                        status = new PaperStatus(cursor.getInt(column18) != 0, cursor.getInt(column19) != 0);
                    }
                    papers.add(new Paper(uid, json, kindId, tab, optionalJson, isModified, isDeleted, deleteTimestamp, paperId, serverTimestamp, isRemoteDeleted, isHidden, isSyncError, timeCreated, syncErrorData, status));
                }
                // Reached only if every row mapped without throwing. Otherwise the transaction is
                // rolled back.
                this.database.database.setTransactionSuccessful();
            }
            finally {
                // Closed before endTransaction, whether mapping succeeds or fails.
                cursor.close();
            }

            return papers;
        }
        finally {
            // Always ends the transaction, including when query() throws.
            this.database.database.endTransaction();
        }
    }
}
