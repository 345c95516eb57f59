/*
 * Reads and writes validation_results rows. savePaper hands a ValidationResult to
 * ValidationResultInsertAdapter inside a transaction, and findPaper reads one row back by paperId.
 * The shared listConverter turns the invalidFields list into one string column on write and parses
 * it back on read, so both directions depend on that one converter staying compatible with itself.
 */
package me.gardavia.cache.paper;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import me.gardavia.documents.ValidationResult;
import me.gardavia.repository.local.db.DatabaseConverters;

public final class ValidationResultDaoImpl extends PaperDao {
    /**
     * Package-visible so ValidationResultInsertAdapter serializes invalidFields with the same
     * converter that findPaper parses with.
     */
    final DatabaseConverters listConverter = new DatabaseConverters();
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;

    public ValidationResultDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new ValidationResultInsertAdapter(this, database);
    }

    @Override
    public void savePaper(ValidationResult paper) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the write back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(paper);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ValidationResult findPaper(String paperUid) {
        ValidationResult _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM validation_results WHERE paperId = ?", 1);
        // A null uid binds SQL NULL, and because NULL = NULL is never true in SQLite the query
        // then matches no row and the method returns null.
        if (paperUid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, paperUid);
        }
        Cursor _cursor = this.database.query(_statement);
        try {
            // Column indexes are resolved by name before the cursor moves; getColumnIndexOrThrow
            // throws if a column is absent from the table.
            int _cursorIndexOfPaperId = _cursor.getColumnIndexOrThrow("paperId");
            int _cursorIndexOfJsonHash = _cursor.getColumnIndexOrThrow("jsonHash");
            int _cursorIndexOfFormHash = _cursor.getColumnIndexOrThrow("formHash");
            int _cursorIndexOfInvalidFields = _cursor.getColumnIndexOrThrow("invalidFields");
            // Only the first matching row is read; with no match the result is null rather than an
            // exception.
            if (_cursor.moveToFirst()) {
                String _tmpPaperId = _cursor.getString(_cursorIndexOfPaperId);
                String _tmpJsonHash = _cursor.getString(_cursorIndexOfJsonHash);
                String _tmpFormHash = _cursor.getString(_cursorIndexOfFormHash);
                String _tmp = _cursor.getString(_cursorIndexOfInvalidFields);
                _result = new ValidationResult(_tmpPaperId, _tmpJsonHash, _tmpFormHash, this.listConverter.parseStringList(_tmp));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and pooled query are released in finally, so they are returned even when
            // reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }
}
