/*
 * Reads and empties docs_table through a Room database, in the same way as the blob DAO but with
 * four columns. clear() executes the shared delete statement within a transaction. getAll() scans
 * the whole table and builds one LegacyDocument per row from uid, the second column, timestamp and
 * document_status, all read as strings. Each method closes its transaction in a finally block, so
 * an exception rolls the work back instead of committing it.
 */
package me.gardavia.repository.local.db.legacy;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DocDaoImpl implements LegacyDocumentDao {
  private final RoomDatabase db;

  private final SharedSQLiteStatement clearStatement;

  public DocDaoImpl(RoomDatabase db) {
    this.db = db;
    this.clearStatement = new DocClearStatement(this, db);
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
  public List<LegacyDocument> getAll() {
    final String _sql = "SELECT * FROM docs_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.beginTransaction();
    try {
      final Cursor _cursor = db.query(_statement);
      try {
        // Column indices are looked up by name once, before the loop. A missing column throws
        // before any row is read.
        final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
        final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("tinkoff_id");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
        final int _cursorIndexOfDocumentStatus = _cursor.getColumnIndexOrThrow("document_status");
        final List<LegacyDocument> _result = new ArrayList<LegacyDocument>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LegacyDocument _item;
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          final String _tmpExternalId;
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
          final String _tmpTimestamp;
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
          final String _tmpDocumentStatus;
          // All four values are read with getString, so a NULL in a nullable column becomes a null
          // field. Only uid is declared NOT NULL in the schema.
          _tmpDocumentStatus = _cursor.getString(_cursorIndexOfDocumentStatus);
          _item = new LegacyDocument(_tmpUid,_tmpExternalId,_tmpTimestamp,_tmpDocumentStatus);
          _result.add(_item);
        }
        // The transaction is marked successful only once the last row has been converted into a
        // LegacyDocument.
        db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and _statement are finished here, before db.endTransaction() in the outer finally, even if
        // reading a row throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }
}
