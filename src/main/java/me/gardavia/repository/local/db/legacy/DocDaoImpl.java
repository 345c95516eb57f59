package me.gardavia.repository.local.db.legacy;

import android.database.Cursor;

import androidx.room.g_2;
import androidx.room.j_2;
import androidx.room.p;

import b.p.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and empties docs_table. It offers no insert path.
 */
public final class DocDaoImpl implements LegacyDocumentDao {
  private final g_2 db;

  private final p clearStatement;

  public DocDaoImpl(g_2 db) {
    this.db = db;
    this.clearStatement = new DocClearStatement(this, db);
  }

  @Override
  public void clear() {
    // clearStatement.a(_stmt) sits in the finally after db.e(), so it runs whether o() succeeds or
    // throws.
    final f_2 _stmt = clearStatement.a();
    db.b();
    try {
      _stmt.o();
      db.l();
    } finally {
      db.e();
      clearStatement.a(_stmt);
    }
  }

  @Override
  public List<LegacyDocument> getAll() {
    final String _sql = "SELECT * FROM docs_table";
    final j_2 _statement = j_2.a(_sql, 0);
    db.b();
    try {
      final Cursor _cursor = db.a(_statement);
      try {
        // Each lookup throws IllegalArgumentException if docs_table lacks that column, before any
        // row is read.
        final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
        final int _cursorIndexOfExternalId = _cursor.getColumnIndexOrThrow("tinkoff_id");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
        final int _cursorIndexOfDocumentStatus = _cursor.getColumnIndexOrThrow("document_status");
        // An empty table gives an empty list, never null.
        final List<LegacyDocument> _result = new ArrayList<LegacyDocument>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LegacyDocument _item;
          final String _tmpUid;
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
          final String _tmpExternalId;
          // Only uid is NOT NULL. The external id, timestamp and status may be null, and timestamp
          // is read as text, not as a number.
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
          final String _tmpTimestamp;
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
          final String _tmpDocumentStatus;
          _tmpDocumentStatus = _cursor.getString(_cursorIndexOfDocumentStatus);
          _item = new LegacyDocument(_tmpUid,_tmpExternalId,_tmpTimestamp,_tmpDocumentStatus);
          _result.add(_item);
        }
        db.l();
        return _result;
      } finally {
        // The cursor and _statement are finished here, before db.e() in the outer finally, even if
        // reading a row throws.
        _cursor.close();
        _statement.b();
      }
    } finally {
      db.e();
    }
  }
}
