/*
 * Reads and empties blobs_table through a Room database. clear() runs the shared delete statement
 * inside a transaction. getAll() maps each row of a full-table query to a LegacyBlob built from
 * its uid and second column. Both methods open a transaction and end it in a finally block, and
 * they commit only when setTransactionSuccessful() was reached.
 */
package me.gardavia.repository.local.db.legacy;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class BlobDaoImpl implements LegacyBlobDao {
  private final RoomDatabase db;

  private final SharedSQLiteStatement clearStatement;

  public BlobDaoImpl(RoomDatabase db) {
    this.db = db;
    // Passing this gives the statement its owning DAO. One statement object serves every clear()
    // call and is acquired and released each time.
    this.clearStatement = new BlobClearStatement(this, db);
  }

  @Override
  public void clear() {
    // clearStatement.release(_stmt) sits in the finally after db.endTransaction(), so it runs whether executeUpdateDelete() succeeds or
    // throws.
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearStatement.release(_stmt);
    }
  }

  @Override
  public List<LegacyBlob> getAll() {
    final String _sql = "SELECT * FROM blobs_table";
    // The count of 0 reserves no bound arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.beginTransaction();
    try {
      final Cursor _cursor = db.query(_statement);
      try {
        final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
        final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("tinkoff_id");
        // The list is presized to the row count, so an empty table gives an empty list, never
        // null.
        final List<LegacyBlob> _result = new ArrayList<LegacyBlob>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LegacyBlob _item;
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          final String _tmpExternalId;
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
          _item = new LegacyBlob(_tmpUid,_tmpExternalId);
          _result.add(_item);
        }
        // This runs only after every row has been converted. If a row throws, this step is
        // skipped, so the transaction ends without being marked successful.
        db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and _statement.release() is called in this inner finally, before db.endTransaction(),
        // even if reading a row throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }
}
