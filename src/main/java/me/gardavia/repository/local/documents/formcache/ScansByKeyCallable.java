/*
 * Runs a bound single-column query inside a transaction and returns the first row's text, or null
 * when no row matches. getScans wraps it in RxRoom.createFlowable, so call() may run many times on
 * the same statement. That statement is released only when this object is finalized.
 */
package me.gardavia.repository.local.documents.formcache;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

class ScansByKeyCallable implements Callable<String> {
    final EncryptedFormCacheDaoImpl dao;

    final RoomSQLiteQuery statement;

    ScansByKeyCallable(EncryptedFormCacheDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    protected void finalize() {
        statement.release();
    }

    @Override
    public String call() throws Exception {
        dao.database.beginTransaction();
        try {
            Cursor _cursor = dao.database.query(statement);
            try {
                String _result = null;
                if (_cursor.moveToFirst()) {
                    // Column 0 is scans, the only column selected by the query that getScans
                    // builds.
                    _result = _cursor.getString(0);
                }
                dao.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            dao.database.endTransaction();
        }
    }
}
