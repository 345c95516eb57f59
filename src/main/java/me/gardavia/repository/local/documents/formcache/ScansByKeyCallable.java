package me.gardavia.repository.local.documents.formcache;

import android.database.Cursor;

import androidx.room.j_2;

import java.util.concurrent.Callable;

/**
 * Returns the raw scans string for one kindId and prefill hash, without parsing it.
 */
class ScansByKeyCallable implements Callable<String> {
    final FormCacheDaoImpl2 dao;

    final j_2 statement;

    ScansByKeyCallable(FormCacheDaoImpl2 dao, j_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    protected void finalize() {
        statement.b();
    }

    @Override
    public String call() throws Exception {
        dao.database.b();
        try {
            Cursor _cursor = dao.database.a(statement);
            try {
                String _result = null;
                // Only the first matching row is read. Column 0 is scans because the query selects
                // nothing else. With no match the result is null.
                if (_cursor.moveToFirst()) {
                    _result = _cursor.getString(0);
                }
                dao.database.l();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            dao.database.e();
        }
    }
}
