package me.gardavia.papers.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.domain.papers.Paper;
import me.gardavia.domain.papers.PaperStatus;

/**
 * Maps every row of the query into a Paper. The read runs in one transaction, and the list is
 * returned only after the transaction is marked successful.
 */
class PaperListQueryCallable implements Callable<List<Paper>> {
    final RoomSQLiteQuery query;

    final PaperDaoImpl database;

    PaperListQueryCallable(final PaperDaoImpl paperDao, final RoomSQLiteQuery query) {
        this.database = paperDao;
        this.query = query;
    }

    @Override
    protected void finalize() {
        // The query is released back to Room only when this object is collected, not after call(),
        // so call() can run again with the same bound arguments.
        this.query.release();
    }

    @Override
    public List<Paper> call() throws Exception {
        this.database.database.beginTransaction();
        try {
            final Cursor cursor = this.database.database.query(this.query);
            final List<Paper> papers;
            try {
                // Columns are found by name once per call. A missing column throws
                // IllegalArgumentException instead of silently reading another column.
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
                // The list is sized from the row count. An empty result gives an empty list, never
                // null.
                papers = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final String uid = cursor.getString(column);
                    final String json = cursor.getString(column2);
                    final String kindId = cursor.getString(column3);
                    final String tab = cursor.getString(column4);
                    final String optionalJson = cursor.getString(column5);
                    // Booleans are stored as integers, and any nonzero value reads as true,
                    // matching the 1/0 the adapters write.
                    final boolean isModified = cursor.getInt(column6) != 0;
                    final boolean isDeleted = cursor.getInt(column7) != 0;
                    Long deleteTimestamp;
                    // A NULL stays null here rather than becoming 0, so "no timestamp" stays
                    // distinct from a timestamp of 0.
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
                        // The object is built as soon as any one of its three columns is set, even
                        // if the other two are NULL.
                        syncErrorData = new Paper.SyncErrorData(cursor.getInt(column15), cursor.getInt(column16), cursor.getString(column17));
                    }
                    PaperStatus status;
                    if(cursor.isNull(column18) && cursor.isNull(column19)) {
                        status = null;
                    }
                    else {
                        // As with the sync error data, one non-null column is enough to create a
                        // status.
                        status = new PaperStatus(cursor.getInt(column18) != 0, cursor.getInt(column19) != 0);
                    }
                    papers.add(new Paper(uid, json, kindId, tab, optionalJson, isModified, isDeleted, deleteTimestamp, paperId, serverTimestamp, isRemoteDeleted, isHidden, isSyncError, timeCreated, syncErrorData, status));
                }
                // Marked successful only after every row is mapped. An exception while mapping
                // leaves it unmarked, so endTransaction rolls back.
                this.database.database.setTransactionSuccessful();
            }
            finally {
                // The cursor is closed before the transaction ends, on both the normal and the
                // exception path.
                cursor.close();
            }

            return papers;
        }
        finally {
            // Runs even when the query itself throws, so a transaction begun here is never left
            // open.
            this.database.database.endTransaction();
        }
    }
}
