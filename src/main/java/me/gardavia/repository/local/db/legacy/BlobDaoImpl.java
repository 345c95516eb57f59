package me.gardavia.repository.local.db.legacy;

import android.database.Cursor;

import androidx.room.g_2;
import androidx.room.j_2;
import androidx.room.p;

import b.p.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and empties blobs_table. It offers no insert path.
 */
public final class BlobDaoImpl implements LegacyBlobDao {
  private final g_2 db;

  private final p clearStatement;

  public BlobDaoImpl(g_2 db) {
    this.db = db;
    this.clearStatement = new BlobClearStatement(this, db);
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
  public List<LegacyBlob> getAll() {
    final String _sql = "SELECT * FROM blobs_table";
    final j_2 _statement = j_2.a(_sql, 0);
    db.b();
    try {
      final Cursor _cursor = db.a(_statement);
      try {
        // getColumnIndexOrThrow throws before any row is read if blobs_table lacks either column.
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
          // The schema makes only uid NOT NULL, so the external id may come back null.
          _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
          _item = new LegacyBlob(_tmpUid,_tmpExternalId);
          _result.add(_item);
        }
        db.l();
        return _result;
      } finally {
        // The cursor is closed and _statement.b() is called in this inner finally, before db.e(),
        // even if reading a row throws.
        _cursor.close();
        _statement.b();
      }
    } finally {
      db.e();
    }
  }
}
