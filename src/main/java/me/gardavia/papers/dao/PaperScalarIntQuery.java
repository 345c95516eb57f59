/*
 * Runs a prepared Room query, outside any transaction, and returns the first column of its first
 * row as an Integer; the query is released back to Room's pool only on finalization.
 */
package me.gardavia.papers.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

class PaperScalarIntQuery implements Callable<Integer> {
    final RoomSQLiteQuery query;

    final PaperDaoImpl paperDao;

    PaperScalarIntQuery(final PaperDaoImpl paperDao, final RoomSQLiteQuery query) {
        this.paperDao = paperDao;
        this.query = query;
    }

    @Override
    protected void finalize() {
        this.query.release();
    }

    @Override
    public Integer call() throws Exception {
        final Cursor cursor = this.paperDao.database.query(this.query);
        try {
            Integer result = null;
            // Null comes back both when there are no rows and when that value is SQL NULL; a COUNT
            // that matches nothing still gives 0, not null.
            if(cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getInt(0);
            }

            return result;
        }
        finally {
            cursor.close();
        }
    }
}
